/*
 * Writes the given presenter straight into the fragment's non-private presenter field, replacing
 * any earlier value without checks.
 */
package com.draveno.patientportal.features.insurance;

import insurance.InsuranceContract;

public abstract class InsuranceVerificationFragmentMembersInjector {

  public static void injectPresenter(InsuranceVerificationFragment instance, InsuranceContract presenter) {
    instance.presenter = presenter;
  }

}
