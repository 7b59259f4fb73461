package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Entity class to store allergy reaction types
 */
data class AllergyReactionsListEntity(

    @SerializedName("com.m2.domain.enums.AllergyResponseTypeDescription")
    @Expose
    val reactionsList: List<AllergyResponseType>
)
