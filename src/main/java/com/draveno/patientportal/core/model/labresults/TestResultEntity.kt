/*
 * Gson model for one performed lab test, holding its ResultData lines, request and order IDs, date
 * string and two optional handouts.
 */
package com.draveno.patientportal.core.model.labresults

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except legacy names its JSON key explicitly, while legacy is keyed by its property
 * name; only labRequestId and the two handouts are nullable.
 */
data class TestResultEntity(
    @Expose @SerializedName("testResults")
    val testResults: List<ResultData>,
    @Expose @SerializedName("labRequestId")
    val labRequestId: Int?,
    @Expose @SerializedName("datePerformed")
    val datePerformed: String,
    @Expose @SerializedName("educationHandout")
    val educationHandout: HandoutDocument?,
    @Expose @SerializedName("documentHandout")
    val documentHandout: HandoutDocument?,
    @Expose @SerializedName("labOrderId")
    val labOrderId: Int,
    @Expose
    val legacy: Boolean
)
