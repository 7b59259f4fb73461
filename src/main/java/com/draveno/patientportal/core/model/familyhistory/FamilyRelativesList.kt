/*
 * Wraps the relatives list, which the JSON holds under a key that names an enum class.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FamilyRelativesList(
    @SerializedName("com.m2.domain.enums.FamilyRelative")
    @Expose val relativesList: List<FamilyRelative>
)
