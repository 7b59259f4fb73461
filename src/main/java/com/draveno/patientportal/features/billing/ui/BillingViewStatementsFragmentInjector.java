/*
 * Callback a component implements to inject a BillingViewStatementsFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingViewStatementsFragmentInjector {
  void injectBillingViewStatementsFragment(
      BillingViewStatementsFragment billingViewStatementsFragment);
}
