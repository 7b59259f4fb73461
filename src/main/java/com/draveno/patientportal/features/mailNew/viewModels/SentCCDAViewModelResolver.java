package com.draveno.patientportal.features.mailNew.viewModels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * A class to provide the canonical name for SentCCDAViewModel
 */
public abstract class SentCCDAViewModelResolver implements Factory {

  /**
   * Provides the canonical name for SentCCDAViewModel
   */
  public static String resolveName() {
    // Returns the literal SentCCDAViewModel name, checked to be non-null.
    return Preconditions.checkNotNullFromProvides(SentCCDAViewModelName.getName());
  }
}
