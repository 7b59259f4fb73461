/*
 * Declares the one call that injects an EditPharmacyFragment's dependencies.
 */
package com.draveno.patientportal.features.pharmacies.fragments;

public interface EditPharmacyFragmentInjector {
  void injectEditPharmacyFragment(EditPharmacyFragment editPharmacyFragment);

}
