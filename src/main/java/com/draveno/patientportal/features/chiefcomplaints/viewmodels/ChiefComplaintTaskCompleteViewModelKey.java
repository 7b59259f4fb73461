package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/** Provides the null-checked class name of the chief complaint task complete ViewModel. */
public abstract class ChiefComplaintTaskCompleteViewModelKey implements Factory {
  /**
   * Checks the literal to be non-null each call; the value is the literal in
   * ChiefComplaintTaskCompleteViewModelName.
   */
  public static String getResolvedClassName() {
    return Preconditions.checkNotNullFromProvides(ChiefComplaintTaskCompleteViewModelName.getClassName());
  }
}
