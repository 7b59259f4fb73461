/*
 * Injection entry point called once by Hilt_SelectMedicationFragment for the concrete fragment.
 */
package com.draveno.patientportal.features.medications.requestrefill.fragments;

public interface SelectMedicationFragmentInjector {
  void inject(SelectMedicationFragment fragment);
}
