/*
 * Declares the single injection hook that supplies a SelectProviderFragment with its dependencies.
 */
package com.draveno.patientportal.features.appointments.fragments;

public interface SelectProviderFragmentInjector
{
  void injectSelectProviderFragment(SelectProviderFragment fragment);
}
