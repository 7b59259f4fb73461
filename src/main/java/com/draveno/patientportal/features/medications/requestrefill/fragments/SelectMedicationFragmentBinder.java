package com.draveno.patientportal.features.medications.requestrefill.fragments;

import refillpresenter.RxSelectionContract;

/**
 * Assigns the injected presenter to a {@link SelectMedicationFragment}.
 */
public abstract class SelectMedicationFragmentBinder {

  /**
   * Plain field assignment. It must run before onCreateView, which attaches the view to presenter.
   */
  public static void injectPresenter(
      SelectMedicationFragment view,
      RxSelectionContract presenter) {
    view.presenter = presenter;
  }
}
