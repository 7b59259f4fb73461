/*
 * Wraps the medical subdomain string, read from the JSON field named key.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CcMedicalSubDomain(
        @Expose @SerializedName("key") val subDomain: String
)
