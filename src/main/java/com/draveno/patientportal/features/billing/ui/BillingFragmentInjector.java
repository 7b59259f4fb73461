/*
 * Callback a component implements to inject a BillingFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingFragmentInjector {
  void injectBillingFragment(BillingFragment billingFragment);
}
