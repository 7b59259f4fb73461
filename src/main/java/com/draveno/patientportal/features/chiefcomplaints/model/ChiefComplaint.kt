package com.draveno.patientportal.features.chiefcomplaints.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id is this record's own; mainId comes from the nested hpiMain entry.
 */
data class ChiefComplaint(
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("hpiMain") val ccEntity: CcEntity,
        @Expose @SerializedName("medicalSubdomain") val medicalSubDomain: CcMedicalSubDomain
) {

    // This is the main id
    val mainId: Int
        get() = ccEntity.id

    // Prefers the telemedicine title, then the chief complaint, else an empty string
    val title: String
        get() = when {
            // == true makes null and "" fall through alike, so an empty telemedicine title yields
            // the chief complaint.
            ccEntity.telemedicineTitle?.isNotEmpty() == true -> ccEntity.telemedicineTitle
            ccEntity.chiefComplaint?.isNotEmpty() == true -> ccEntity.chiefComplaint
            else -> ""
        }
}
