/*
 * Describes a facility read from JSON that can be passed between Android components, including the
 * time zone that AppointmentEntity reports; phoneNumber is read from the JSON key workPhoneNumber.
 */
package com.draveno.patientportal.core.model.appointments

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO
import kotlinx.parcelize.Parcelize

@Parcelize
data class FacilityEntity(
    @Expose val facilityId: Int,
    @Expose val name: String?,
    @Expose val timeZone: String?,
    @Expose val address: AddressDTO?,
    @Expose @SerializedName("workPhoneNumber") val phoneNumber: FacilityPhone?
) : Parcelable
