/*
 * Pairs a never-pregnant DTO with a past-record flag, parcelable for passing between Android
 * components; the flag is nullable, so readers must handle null.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class PregnantInfoEntity(@Expose val patientPregnancyInfoIsNeverPregnantDto: PatientPregnancyInfoIsNeverPregnantDto,
                              @Expose val hasPastPregnantRecord: Boolean?) : Parcelable
