package com.draveno.patientportal.features.medicalIntake.activities;

import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeLandingViewModel;

public abstract class MedicalIntakeLandingPageFieldInjector {

  public static void injectViewModel(MedicalIntakeLandingPageActivity landingPageActivity,
      MedicalIntakeLandingViewModel.LandingViewModelFactory viewModelCreator) {
    // Writes the field directly, so factory must stay non-private and visible to this
    // package.
    landingPageActivity.factory = viewModelCreator;
  }
}
