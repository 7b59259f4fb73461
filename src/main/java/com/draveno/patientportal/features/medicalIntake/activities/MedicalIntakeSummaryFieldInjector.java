/*
 * Sets the summary activity's factory field from outside that class, so the field must stay
 * visible within this package.
 */
package com.draveno.patientportal.features.medicalIntake.activities;

import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeViewModel;

public abstract class MedicalIntakeSummaryFieldInjector {

  public static void injectViewModel(MedicalIntakeSummaryActivity activity,
      MedicalIntakeViewModel.ViewModelCreator factory) {
    activity.factory = factory;
  }
}
