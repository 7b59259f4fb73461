package com.draveno.patientportal.features.mailNew.viewModels;

import components.Component;

import resolvers.ClassNameResolver;

/**
 * A class to provide the canonical name for SentCCDAViewModel
 */
public abstract class SentCCDAViewModelResolver implements Component {

  /**
   * Provides the canonical name for SentCCDAViewModel
   */
  public static String resolveName() {
    // Returns whatever ClassNameResolver maps the literal SentCCDAViewModel name to, not the
    // literal itself.
    return ClassNameResolver.resolve(SentCCDAViewModelName.getName());
  }
}
