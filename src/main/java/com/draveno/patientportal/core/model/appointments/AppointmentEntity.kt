/*
 * Holds one appointment read from JSON that can be passed between Android components as a
 * Parcelable, and also fills the Appointment interface. Six properties come from JSON, while the
 * rest are fixed getters, and the time zone is taken from the facility.
 */
package com.draveno.patientportal.core.model.appointments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.home.wsdata.AppointmentTypeEntity
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity
import appointments.Appointment
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentEntity(
    @Expose @SerializedName("appointmentType") override var appointmentType: AppointmentTypeEntity?,
    @Expose @SerializedName("reason") override var reason: String?,
    @Expose @SerializedName("physician") override var physician: PhysicianEntity?,
    @Expose @SerializedName("id") override var id: Int,
    @Expose @SerializedName("appointmentDate") override var appointmentDate: String?,
    @Expose @SerializedName("facility") override var facility: FacilityEntity?
) : Parcelable, Appointment {

    override val hpiResponses: List<HpiResponseEntity>
        get() = emptyList()
    /**
     * Reads the time zone from the facility, so a null facility gives a null time zone.
     */
    override val timeZone: String?
        get() = facility?.timeZone
    override val unreadMessageCount: Int
        get() = 0

    /**
     * Returns the same fixed label for every appointment built from this class.
     */
    override val visitType: String?
        get() = "Visit"

    override val isFinalized: Boolean
        get() = false
}
