/*
 * Callback a component implements to inject a SelectBusinessUnitFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface SelectBusinessUnitFragmentInjector {
  void injectSelectBusinessUnitFragment(SelectBusinessUnitFragment selectBusinessUnitFragment);
}
