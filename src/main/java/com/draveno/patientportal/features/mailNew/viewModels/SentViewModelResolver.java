package com.draveno.patientportal.features.mailNew.viewModels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * A class to provide the canonical name for SentViewModel
 */
public abstract class SentViewModelResolver implements Factory {

  /**
   * Provides the canonical name for SentViewModel
   */
  public static String resolveName() {
    // Returns the literal SentViewModel name, checked to be non-null.
    return Preconditions.checkNotNullFromProvides(SentViewModelName.getName());
  }
}
