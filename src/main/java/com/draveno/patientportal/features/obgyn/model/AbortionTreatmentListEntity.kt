/*
 * Gson model that reads a list of pregnancy entries stored under a JSON key named after a fully
 * qualified enum class.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AbortionTreatmentListEntity (
    @Expose
    @SerializedName("com.modmed.common.obgyn.enums.PregnancyAbortionTreatment")
    val pregnancyInformationEntity: MutableList<PregnancyInformationEntity>
)
