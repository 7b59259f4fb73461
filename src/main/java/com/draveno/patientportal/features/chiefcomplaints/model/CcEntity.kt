/*
 * Holds one chief-complaint record parsed by Gson; ChiefComplaint.title uses the nullable
 * telemedicineTitle first and falls back to chiefComplaint.
 */
package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CcEntity(
        @Expose @SerializedName("visible") val visible: Boolean,
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("chiefComplaint") val chiefComplaint: String?,
        @Expose @SerializedName("telemedicineTitle") val telemedicineTitle: String?
)
