/*
 * Describes one medication to add, mapped by Gson to JSON fields such as drugID, drugNameID and
 * medicationStatus.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only route has a default, so Kotlin callers may leave it out; all text fields allow null because
 * the parsed JSON may lack them.
 */
data class AddMedicationEntity(
    @SerializedName("drugID")
    @Expose
    var drugId: Int,

    @SerializedName("genericName")
    @Expose
    var genericName: String?,

    @SerializedName("drugNameID")
    @Expose
    var drugNameID: Int,

    @SerializedName("medicationStatus")
    @Expose
    var medicationStatus: String?,

    @SerializedName("route")
    @Expose
    var route: String? = "",

    @SerializedName("drugName")
    @Expose
    var drugName: String?,

    @SerializedName("dateStarted")
    @Expose
    var dateStarted: String?,

    @SerializedName("dateEnded")
    @Expose
    var dateEnded: String?
)
