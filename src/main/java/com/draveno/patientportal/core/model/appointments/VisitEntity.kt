/*
 * Adapts a Gson-deserialized, Parcelable visit record to the Appointment interface.
 * appointmentDate and timeZone are not stored; each access reads them through from visitDate and
 * the facility, so they follow those values.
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
data class VisitEntity(
    @Expose
    override val id: Int,

    @Expose
    val visitDate: String?,

    @Expose
    override val physician: PhysicianEntity?,

    @Expose
    override val facility: FacilityEntity?,

    @Expose
    @SerializedName("visitType")
    override val visitType: String,

    @Expose
    override val unreadMessageCount: Int,

    @Expose
    @SerializedName("hpiResponses")
    override var hpiResponses: List<HpiResponseEntity>? = emptyList(),

    @Expose
    @SerializedName("finalized")
    override val isFinalized: Boolean,
) : Appointment, Parcelable {

    override val appointmentDate: String?
        get() = visitDate

    /**
     * Null when facility is null or has no time zone.
     */
    override val timeZone: String?
        get() = facility?.timeZone

    // Not part of the parcel or the constructor; never assigned here.
    override var appointmentType: AppointmentTypeEntity? = null
        private set

    /**
     * Sits outside the constructor, so Parcelize leaves it out of the parcel; the private setter
     * blocks writes from outside the class.
     */
    override var reason: String? = null
        private set

}
