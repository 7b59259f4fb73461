/*
 * Puts the presenter straight into the fragment's public field; in the shown code this is the only
 * place that sets it.
 */
package com.draveno.patientportal.features.pharmacies.fragments;

import contracts.PharmacyPresenter;

public abstract class PharmaciesFragmentBinder {
  public static void injectPresenter(PharmaciesFragment fragment, PharmacyPresenter presenter) {
    fragment.presenter = presenter;
  }
}
