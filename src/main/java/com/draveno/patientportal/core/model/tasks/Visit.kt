/*
 * Parcelable visit record that Gson fills from the appointment and medicalDomain keys; both are
 * nullable, so a key missing from the JSON leaves its field null.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Visit(
    @Expose
    @SerializedName(value = "appointment")
    val appointment: Appointment?,

    @Expose
    @SerializedName(value = "medicalDomain")
    val medicalDomain: String?,
) : Parcelable
