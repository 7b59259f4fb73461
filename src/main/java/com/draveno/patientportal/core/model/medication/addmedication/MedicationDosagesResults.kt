/*
 * Wraps dosage results, which Gson reads from the JSON field named dosages.
 */
package com.draveno.patientportal.core.model.medication.addmedication

import com.google.gson.annotations.Expose

data class MedicationDosagesResults (
   @Expose
   var dosages : List<MedicationDosageResult>
)
