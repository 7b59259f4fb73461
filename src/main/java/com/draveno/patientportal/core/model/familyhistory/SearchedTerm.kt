/*
 * Gson model pairing a term with its lang, both marked for serialization.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose

data class SearchedTerm(
    @Expose
    val term: String,
    @Expose
    val lang: String
)
