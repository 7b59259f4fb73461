package com.draveno.patientportal.features.medications.requestrefill.fragments;

import contracts.ProviderGroupContract;

/**
 * Assigns the injected presenter to a {@link RequestRefillFragment}.
 */
public abstract class RequestRefillFragmentBinder {

  /**
   * Plain field assignment. It must run before onCreateView, which reads presenter.
   */
  public static void injectPresenter(
      RequestRefillFragment view,
      ProviderGroupContract presenter) {
    view.presenter = presenter;
  }
}
