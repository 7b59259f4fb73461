/*
 * Carries an appointment's id from JSON and can be passed between Android components as a
 * Parcelable.
 */
package com.draveno.patientportal.core.model.tasks

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Appointment(
    @Expose
    @SerializedName("id")
    val id: String?
) : Parcelable {
}
