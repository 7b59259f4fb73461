/*
 * Gson reads the past-pregnancy types from the JSON array under the serialized key into a list of
 * PregnancyInformationEntity.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PastPregnancyTypeListEntity
    (
    @SerializedName("com.modmed.common.obgyn.enums.PregnancyType")
    @Expose
    val pregnancyInformationEntity: MutableList<PregnancyInformationEntity>
)
