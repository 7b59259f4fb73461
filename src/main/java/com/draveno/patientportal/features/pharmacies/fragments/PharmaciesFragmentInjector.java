package com.draveno.patientportal.features.pharmacies.fragments;

/**
 * Declares the one call that injects a PharmaciesFragment's dependencies.
 */
public interface PharmaciesFragmentInjector {
  void injectPharmaciesFragment(PharmaciesFragment pharmaciesFragment);

}
