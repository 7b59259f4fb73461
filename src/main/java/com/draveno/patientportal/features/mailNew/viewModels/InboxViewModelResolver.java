package com.draveno.patientportal.features.mailNew.viewModels;

import components.Component;

import resolvers.ClassNameResolver;

/**
 * A class to provide the canonical name for InboxViewModel
 */
public abstract class InboxViewModelResolver implements Component {

  /**
   * Provides the canonical name for InboxViewModel
   */
  public static String resolveName() {
    // Returns whatever ClassNameResolver maps the literal InboxViewModel name to, not the literal
    // itself.
    return ClassNameResolver.resolve(InboxViewModelName.getName());
  }
}
