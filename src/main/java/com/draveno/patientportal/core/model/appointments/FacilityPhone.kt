/*
 * Parcelable, Gson-exposed phone record for a facility: formatted and raw number plus type, each
 * possibly null.
 */
package com.draveno.patientportal.core.model.appointments

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Parcelize
data class FacilityPhone(
    @Expose val formattedPhoneNumber: String?,
    @Expose val phoneNumber: String?,
    @Expose val phoneNumberType: String?
): Parcelable
