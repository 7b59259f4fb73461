package com.draveno.patientportal.features.billing.viewmodels;

import hiltcomponents.Component;

import hiltutil.ClassNameResolver;

public abstract class AddBillingCardViewModelClass implements Component {
  /**
   * If the resolver returns a non-String, this cast throws ClassCastException.
   */
  public static String className() {
    return (String) ClassNameResolver
        .resolve(AddBillingCardViewModelNames.className());
  }
}
