/*
 * Wraps a search response whose single resultSet key Gson reads into a MedicationRecordEntity.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedicationSearchResultEntity(
    @SerializedName("resultSet")
    @Expose
    var resultSet: MedicationRecordEntity
)
