/*
 * Injection entry point that Hilt_RequestRefillFragment calls once, with the concrete fragment.
 */
package com.draveno.patientportal.features.medications.requestrefill.fragments;

public interface RequestRefillFragmentInjector {
  void injectFragment(RequestRefillFragment fragment);
}
