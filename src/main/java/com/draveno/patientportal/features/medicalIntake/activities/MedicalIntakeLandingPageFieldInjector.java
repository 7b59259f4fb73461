package com.draveno.patientportal.features.medicalIntake.activities;

import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeLandingViewModel;

public abstract class MedicalIntakeLandingPageFieldInjector {

  public static void injectViewModel(MedicalIntakeLandingPageActivity landingPageActivity,
      MedicalIntakeLandingViewModel.ViewModelCreator viewModelCreator) {
    // Writes the field directly, so viewModelFactory must stay non-private and visible to this
    // package.
    landingPageActivity.viewModelFactory = viewModelCreator;
  }
}
