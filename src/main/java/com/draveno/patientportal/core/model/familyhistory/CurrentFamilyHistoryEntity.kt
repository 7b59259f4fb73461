/*
 * Carries one family-history condition with a numeric id and an encryptedId, mapped to JSON by
 * Gson and Parcelable so it can be put in an Android Bundle or Intent.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parcel writing and CREATOR from the constructor properties, so a new
 * property is parcelled without extra code.
 */
@Parcelize
data class CurrentFamilyHistoryEntity(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("encryptedId") val encryptedId: String,
    @Expose @SerializedName("dateRecorded") val dateRecorded: String,
    @Expose @SerializedName("snomedDescriptionTerm") val snomedDescriptionTerm: String,
    @Expose @SerializedName("snomedConceptId") val snomedConceptId: Long,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("familyMembers") val familyMembers: List<String>,
    @Expose @SerializedName("familyRelatives") val familyRelatives: List<String>,
    @Expose @SerializedName("pendingDeletion") val pendingDeletion: Boolean
) : Parcelable
