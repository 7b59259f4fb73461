/*
 * Repeats the six JSON keys of AddFamilyConditionEntity and adds a pendingDeletion flag, all
 * mapped by Gson.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike CurrentFamilyHistoryEntity, it has no id, encryptedId or familyMembers list and is not
 * Parcelable.
 */
data class EditFamilyConditionEntity(
    @Expose @SerializedName("snomedConceptId") val snomedConceptId: Long,
    @Expose @SerializedName("familyMemberOtherValue") val familyMemberOtherValue: String,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("familyRelatives") val familyRelatives: List<String>,
    @Expose @SerializedName("snomedDescriptionTerm") val snomedDescriptionTerm: String,
    @Expose @SerializedName("dateRecorded") val dateRecorded: String,
    @Expose @SerializedName("pendingDeletion") val pendingDeletion: Boolean,
)
