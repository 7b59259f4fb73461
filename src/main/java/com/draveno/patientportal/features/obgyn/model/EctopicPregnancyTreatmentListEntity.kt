/*
 * Wraps the mutable list of PregnancyInformationEntity items that Gson maps from the JSON key
 * named after the ectopic pregnancy treatment enum class.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EctopicPregnancyTreatmentListEntity(
    @SerializedName("com.modmed.common.obgyn.enums.PregnancyEctopicTreatment")
    @Expose
    val pregnancyInformationEntity: MutableList<PregnancyInformationEntity>
)
