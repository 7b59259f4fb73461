/*
 * Holds firm settings that Gson fills from JSON, each field bound to the key named in its
 * annotation.
 */
package com.draveno.patientportal.core.model.json.patientportal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only telemedicineEnabled can be reassigned after construction.
 */
data class FirmInfo(
  @SerializedName("telemedicineEnabled") @Expose
  var telemedicineEnabled: Boolean,
  @SerializedName("medicalDomain") @Expose
  val medicalDomain: String,
  @SerializedName("medicalSubdomainsHavingHistoryEnabled") @Expose
  val medicalSubdomainsHavingHistoryEnabled: List<String>
)
