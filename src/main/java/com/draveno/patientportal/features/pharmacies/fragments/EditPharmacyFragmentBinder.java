/*
 * Puts the presenter straight into the fragment's public field; in the shown code this is the only
 * place that sets it.
 */
package com.draveno.patientportal.features.pharmacies.fragments;

import contracts.PharmacyContract;

public abstract class EditPharmacyFragmentBinder {
  public static void injectPresenter(EditPharmacyFragment fragment, PharmacyContract presenter) {
    fragment.presenter = presenter;
  }
}
