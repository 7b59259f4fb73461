package com.draveno.patientportal.features.mailNew.viewModels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * A class to provide the canonical name for InboxViewModel
 */
public abstract class InboxViewModelResolver implements Factory {

  /**
   * Provides the canonical name for InboxViewModel
   */
  public static String resolveName() {
    // Returns the literal InboxViewModel name, checked to be non-null.
    return Preconditions.checkNotNullFromProvides(InboxViewModelName.getName());
  }
}
