/*
 * Holds a patient's allergy record as Gson reads it from JSON or writes it back, with each
 * property tied to a JSON key by its annotation. The current allergies and the DermHistoryDTO are
 * nested objects that Gson maps through their own classes, and only statusDateChanged is declared
 * nullable.
 */
package com.draveno.patientportal.core.model.allergies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.draveno.patientportal.core.model.json.patientportal.DermHistoryDTO
import java.util.Date

data class PatientAllergiesEntity(
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("encryptedId") val encryptedId: String,
        @Expose @SerializedName("patientId") val patientId: Int,
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("version") val version: String,
        @Expose @SerializedName("currentAllergies") val currentAllergies: List<CurrentAllergyEntity>,
        @Expose @SerializedName("dermHistory") val dermHistory: DermHistoryDTO,
        @Expose @SerializedName("statusDateChanged") val statusDateChanged: Date?
)
