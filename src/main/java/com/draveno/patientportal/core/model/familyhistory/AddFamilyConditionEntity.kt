/*
 * Holds a family-history condition for Gson JSON mapping: a SNOMED concept id and term, a status,
 * a recorded date and the relatives it applies to.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key equals its property name, and no field has a nullable type or a default value.
 */
data class AddFamilyConditionEntity(

    @Expose @SerializedName("snomedConceptId") val snomedConceptId: Long,
    @Expose @SerializedName("familyMemberOtherValue") val familyMemberOtherValue: String,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("familyRelatives") val familyRelatives: List<String>,
    @Expose @SerializedName("snomedDescriptionTerm") val snomedDescriptionTerm: String,
    @Expose @SerializedName("dateRecorded") val dateRecorded: String,
)
