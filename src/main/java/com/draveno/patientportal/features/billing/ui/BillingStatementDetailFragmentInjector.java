/*
 * Callback a component implements to inject a BillingStatementDetailFragment's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingStatementDetailFragmentInjector {
  void injectBillingStatementDetailFragment(BillingStatementDetailFragment billingStatementDetailFragment);
}
