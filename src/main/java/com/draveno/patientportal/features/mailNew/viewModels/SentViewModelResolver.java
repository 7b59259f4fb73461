package com.draveno.patientportal.features.mailNew.viewModels;

import components.Component;

import resolvers.ClassNameResolver;

/**
 * A class to provide the canonical name for SentViewModel
 */
public abstract class SentViewModelResolver implements Component {

  /**
   * Provides the canonical name for SentViewModel
   */
  public static String resolveName() {
    // Returns whatever ClassNameResolver maps the literal SentViewModel name to, not the literal
    // itself.
    return ClassNameResolver.resolve(SentViewModelName.getName());
  }
}
