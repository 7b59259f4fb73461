/*
 * Wraps the family-condition entries that the search deserializer builds.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose

data class SearchFamilyConditionsResults constructor(
        @Expose
        val conditions: List<FamilyConditionEntity>
)
