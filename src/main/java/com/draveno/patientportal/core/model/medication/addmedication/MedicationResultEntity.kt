/*
 * Holds one drug entry from a medication search response, read by Gson: two nullable text fields,
 * several Boolean flags and an Int identifier, each matched to the JSON key in its
 * @SerializedName.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedicationResultEntity(
    @SerializedName("brandName")
    @Expose
    var brandName: Boolean = false,
    @SerializedName("genericDrugName")
    @Expose
    var genericDrugName: String?,
    @SerializedName("genericName")
    @Expose
    var genericName: Boolean,
    @SerializedName("rx")
    @Expose
    var rx: Boolean,
    @SerializedName("medicalDevice")
    @Expose
    var medicalDevice: Boolean,
    @SerializedName("description")
    @Expose
    var description: String?,
    @SerializedName("encryptedDrugNameID")
    @Expose
    var encryptedDrugNameID: String?,
    @SerializedName("upgradeableToDispensableDrug")
    @Expose
    var upgradeableToDispensableDrug: Boolean,
    @SerializedName("drugNameID")
    @Expose
    var drugNameID: Int,
    @SerializedName("OTC")
    @Expose
    var OTC: Boolean
)
