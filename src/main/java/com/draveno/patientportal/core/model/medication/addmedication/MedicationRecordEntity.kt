/*
 * Wraps the medication results that Gson reads from the records field, in a list callers can
 * change.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedicationRecordEntity(
    @SerializedName("records")
    @Expose
    var records: MutableList<MedicationResultEntity>
)
