/*
 * Holds an elective-abortion pregnancy record for one patient; every field is marked @Expose for
 * Gson, and nullable fields default to null when omitted.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import annotations.Optional
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the code that writes and reads this record in a Parcel.
 */
@Parcelize
data class AddElectiveAbortionEntity(
    @Expose
    @Optional
    var comments: String? = null,
    @Expose
    val patientId: Int,
    @Expose
    val pregnancyType: String,
    @Expose
    @Optional
    val yearPregnancyEnd: Int? = null,
    @Expose
    @Optional
    val abortionTreatment: String? = null,
    @Expose
    @Optional
    val complications: List<Complications>? = null,
    @Expose
    val id: Int? = null
) : Parcelable
