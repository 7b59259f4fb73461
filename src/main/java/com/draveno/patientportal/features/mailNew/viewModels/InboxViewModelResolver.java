package com.draveno.patientportal.features.mailNew.viewModels;

import components.Component;

import dagger.internal.Preconditions;

/**
 * A class to provide the canonical name for InboxViewModel
 */
public abstract class InboxViewModelResolver implements Component {

  /**
   * Provides the canonical name for InboxViewModel
   */
  public static String resolveName() {
    // Returns the literal InboxViewModel name, checked to be non-null.
    return Preconditions.checkNotNullFromProvides(InboxViewModelName.getName());
  }
}
