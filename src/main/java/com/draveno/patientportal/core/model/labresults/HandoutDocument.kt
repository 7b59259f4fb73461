/*
 * Carries a handout document's path, verb, action and two flags, which Gson maps from the JSON
 * keys of the same names.
 */
package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is read-only once built.
 */
data class HandoutDocument(
    @SerializedName("path") @Expose val path: String,
    @SerializedName("batch") @Expose val batch: Boolean,
    @SerializedName("verb") @Expose val verb: String,
    @SerializedName("action") @Expose val action: String,
    @SerializedName("confirmationRequired") @Expose val confirmationRequired: Boolean,
)
