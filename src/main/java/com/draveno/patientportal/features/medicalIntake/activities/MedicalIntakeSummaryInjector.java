/*
 * Component contract that fills a MedicalIntakeSummaryActivity's members;
 * HiltMedicalIntakeSummaryActivity calls it once.
 */
package com.draveno.patientportal.features.medicalIntake.activities;

public interface MedicalIntakeSummaryInjector {
  void inject(MedicalIntakeSummaryActivity activity);
}
