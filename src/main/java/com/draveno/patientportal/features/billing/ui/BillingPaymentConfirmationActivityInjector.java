/*
 * Callback a component implements to inject members into a BillingPaymentConfirmationActivity.
 */
package com.draveno.patientportal.features.billing.ui;

public interface BillingPaymentConfirmationActivityInjector {
  void injectBillingPaymentConfirmationActivity(
      BillingPaymentConfirmationActivity billingPaymentConfirmationActivity);
}
