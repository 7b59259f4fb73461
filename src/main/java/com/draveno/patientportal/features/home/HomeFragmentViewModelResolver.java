package com.draveno.patientportal.features.home;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class HomeFragmentViewModelResolver implements Factory {
  /**
   * The lookup name is checked to be non-null. The cast assumes the result is a String.
   */
  public static String resolveViewModelClassName() {
    return (String) Preconditions.checkNotNullFromProvides(HomeFragmentViewModelLookup.viewModelClassName());
  }
}
