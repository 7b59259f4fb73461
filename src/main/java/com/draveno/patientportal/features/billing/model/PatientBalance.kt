/*
 * Holds a patient's balance parsed from JSON by Gson; it is 0.0 when built in Kotlin without an
 * argument.
 */
package com.draveno.patientportal.features.billing.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientBalance(
    @SerializedName("balance")
    @Expose
    val balance: Double = 0.0,
)
