/*
 * Gson reads the delivery-mode options from the JSON array under the serialized key into a list of
 * PregnancyInformationEntity.
 */
package com.draveno.patientportal.features.obgyn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModeOfDeliveryListEntity
    (
    @SerializedName("com.modmed.common.obgyn.enums.PregnancyModeOfDelivery")
    @Expose
    val pregnancyInformationEntity: MutableList<PregnancyInformationEntity>
)
