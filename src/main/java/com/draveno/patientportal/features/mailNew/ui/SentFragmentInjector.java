/*
 * Injects a given SentFragment's members from the component.
 */
package com.draveno.patientportal.features.mailNew.ui;

public interface SentFragmentInjector {
  void injectSentFragment(SentFragment sentFragment);
}
