package com.draveno.patientportal.features.telehealth.viewmodels;

import provision.Component;

import checks.ClassNameResolver;

public abstract class ConsentViewModelClass implements Component {
  /**
   * Resolves the name through ClassNameResolver; a non-String result fails the cast.
   */
  public static String resolveClassName() {
    return (String) ClassNameResolver.resolve(ConsentViewModelName.getClassName());
  }
}
