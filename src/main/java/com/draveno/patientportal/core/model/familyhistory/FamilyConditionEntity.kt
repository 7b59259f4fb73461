package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents an item in the list of search items on the family history section.
 */
data class FamilyConditionEntity (
        @Expose @SerializedName("term") val term: String,
        @Expose @SerializedName("conceptId") val conceptId: Long,
        @Expose @SerializedName("id") val id: Int
)
