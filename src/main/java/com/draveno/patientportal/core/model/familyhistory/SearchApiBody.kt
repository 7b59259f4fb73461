/*
 * Request body carrying search text, with valueSet sent as PROBLEM unless the caller overrides it.
 */
package com.draveno.patientportal.core.model.familyhistory

import com.google.gson.annotations.Expose

data class SearchApiBody(
    @Expose
    val data: String,
    @Expose
    val valueSet: String = "PROBLEM"
)
