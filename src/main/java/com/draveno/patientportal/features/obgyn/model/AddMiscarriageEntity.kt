/*
 * Holds a miscarriage pregnancy record for one patient, with the same fields as the
 * elective-abortion record plus a gestational age; every field is marked @Expose for Gson.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable
import annotations.Optional
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * gestationalAgeAtMiscarriage has no default, so callers must pass it, even as null.
 */
@Parcelize
data class AddMiscarriageEntity(
    @Expose
    @Optional
    val gestationalAgeAtMiscarriage: Int?,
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
    val miscarriageTreatment: String? = null,
    @Expose
    @Optional
    val complications: List<Complications>? = null,
    @Expose
    val id: Int? = null
) : Parcelable
