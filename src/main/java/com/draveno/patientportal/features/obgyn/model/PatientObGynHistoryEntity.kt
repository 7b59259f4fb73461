/*
 * Carries an OB/GYN history id and a never-pregnant flag, both nullable; the id is also tagged
 * SerializableAsNull.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize
import annotations.SerializableAsNull

@Parcelize
data class PatientObGynHistoryEntity(

    @Expose
    @SerializableAsNull
    var id: Int?,

    @Expose
    val neverPregnant: Boolean?
) : Parcelable
