/*
 * Ectopic pregnancy record shaped like the delivery record but with a year and treatment,
 * serialised by Gson and parcelled by @Parcelize.
 */
package com.draveno.patientportal.features.obgyn.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

import annotations.Optional

/**
 * Every constructor value except id has no default, so callers pass the nullable fields
 * explicitly, even as null.
 */
@Parcelize
data class AddEctopicPregnancyEntity(
    @Optional @Expose var comments: String?,
    @Expose val patientId: Int,
    @Expose val pregnancyType: String,
    @Optional @Expose val yearPregnancyEnd: Int?,
    @Optional @Expose val ectopicTreatment: String?,
    @Optional @Expose val complications: List<Complications>?,
    @Expose val id: Int? = null
) : Parcelable
