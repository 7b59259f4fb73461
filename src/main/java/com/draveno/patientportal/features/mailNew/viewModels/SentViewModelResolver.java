package com.draveno.patientportal.features.mailNew.viewModels;

import components.Component;

import dagger.internal.Preconditions;

/**
 * A class to provide the canonical name for SentViewModel
 */
public abstract class SentViewModelResolver implements Component {

  /**
   * Provides the canonical name for SentViewModel
   */
  public static String resolveName() {
    // Returns the literal SentViewModel name, checked to be non-null.
    return Preconditions.checkNotNullFromProvides(SentViewModelName.getName());
  }
}
