/*
 * Parcelable holder for a nullable history id and never-pregnant flag, the same two values
 * PatientObGynHistoryEntity holds under other names.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class PatientPregnancyInfoIsNeverPregnantDto(
    @Expose val patientObgynHistoryId: Int?,
    @Expose val patientNeverPregnant: Boolean?

) : Parcelable
