/*
 * Holds one dosage option read by Gson: a numeric id, with route and description text that may be
 * null.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MedicationDosageResult(
  @SerializedName("id")
  @Expose
  var id: Int,

  @SerializedName("route")
  @Expose
  var route: String?,

  @SerializedName("description")
  @Expose
  var description: String?
)
