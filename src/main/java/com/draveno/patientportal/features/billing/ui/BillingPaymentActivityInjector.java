/*
 * Callback a component implements to inject a BillingPaymentActivity's members.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingPaymentActivityInjector {
  void injectBillingPaymentActivity(BillingPaymentActivity billingPaymentActivity);
}
