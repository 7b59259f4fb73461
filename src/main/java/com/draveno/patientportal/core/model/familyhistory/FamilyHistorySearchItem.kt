/*
 * Gson model of one search result concept, where the JSON keys fsn and pt fill term and
 * searchedTerm.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FamilyHistorySearchItem(
    @Expose val definitionStatus: String,
    @Expose val effectiveTime: String,
    @Expose val active: Boolean?,
    @Expose val conceptId: String,
    @Expose val id: String,
    @Expose val moduleId: String,
    @SerializedName("fsn")
    @Expose val term: SearchedTerm,
    @SerializedName("pt")
    @Expose val searchedTerm: SearchedTerm
)
