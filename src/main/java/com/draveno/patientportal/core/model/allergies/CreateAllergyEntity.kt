package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Entity class for creating an allergy
 */
data class CreateAllergyEntity(
    @Expose
    @SerializedName("fdbAllergenDesc")
    val fdbAllergenDesc: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("dateEnded")
    val dateEnded: String,
    @Expose
    @SerializedName("responses")
    val responses: List<String>,
    @Expose
    @SerializedName("severity")
    val severity: String,
    @Expose
    @SerializedName("otherResponse")
    val otherResponse: String,
    @Expose
    @SerializedName("dateStarted")
    val dateStarted: String,
    @Expose
    @SerializedName("dateRecorded")
    val dateRecorded: String,
    @Expose
    @SerializedName("fdbAllergenId")
    val fdbAllergenId: String
)
