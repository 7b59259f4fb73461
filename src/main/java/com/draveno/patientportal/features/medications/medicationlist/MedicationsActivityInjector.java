/*
 * Lets the generated component inject a MedicationsActivity; MedicationsActivityBase calls it
 * once.
 */
package com.draveno.patientportal.features.medications.medicationlist;

public interface MedicationsActivityInjector {
  void inject(MedicationsActivity reviewMedicationsActivity);
}
