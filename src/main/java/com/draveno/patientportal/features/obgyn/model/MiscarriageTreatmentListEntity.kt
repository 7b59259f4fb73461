/*
 * Gson fills this list from the JSON array stored under the serialized key shown, one
 * PregnancyInformationEntity per array element.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MiscarriageTreatmentListEntity
    (
    @SerializedName("com.modmed.common.obgyn.enums.PregnancyMiscarriageTreatment")
    @Expose
    val pregnancyInformationEntity: MutableList<PregnancyInformationEntity>
)
