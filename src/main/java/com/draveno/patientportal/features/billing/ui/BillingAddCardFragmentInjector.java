/*
 * Callback a component implements to inject a BillingAddCardFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingAddCardFragmentInjector {
  void injectBillingAddCardFragment(BillingAddCardFragment billingAddCardFragment);
}
