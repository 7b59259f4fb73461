package com.draveno.patientportal.features.billing.viewmodels;

import hiltcomponents.Component;

import dagger.internal.Preconditions;

public abstract class BillingPaymentViewModelClass implements Component {
  /**
   * If the resolver returns a non-String, this cast throws ClassCastException.
   */
  public static String className() {
    return (String) Preconditions
        .checkNotNullFromProvides(BillingPaymentViewModelNames.className());
  }
}
