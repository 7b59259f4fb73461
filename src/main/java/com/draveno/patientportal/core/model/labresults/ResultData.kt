/*
 * Gson model for one lab result line; of its three strings, only test is declared nullable.
 */
package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultData(
    @Expose @SerializedName("result")
    val result: String,
    @Expose @SerializedName("test")
    val test: String?,
    @Expose @SerializedName("location")
    val location: String
)
