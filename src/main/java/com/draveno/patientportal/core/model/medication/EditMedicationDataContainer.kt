/*
 * Carries one medication's values for an edit screen as plain strings, with an Int icon value and
 * start and end dates.
 */
package com.draveno.patientportal.core.model.medication

data class EditMedicationDataContainer (
  val medName: String,
  val medIcon: Int,
  val medStrength: String,
  val medStrengthUnit: String,
  val medRoute: String,
  val medDose: String,
  val medDoseForm: String,
  val medFrequency: String,
  val medIndication: String,
  val dateStarted: String,
  val dateEnded: String
)
