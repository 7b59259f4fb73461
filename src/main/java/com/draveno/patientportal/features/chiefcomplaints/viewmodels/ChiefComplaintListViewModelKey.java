package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/** Provides the null-checked class name of the chief complaint list ViewModel. */
public abstract class ChiefComplaintListViewModelKey implements Factory {
  /**
   * Callers get the literal, checked to be non-null, from
   * ChiefComplaintListViewModelName.
   */
  public static String getResolvedClassName() {
    return Preconditions.checkNotNullFromProvides(ChiefComplaintListViewModelName.getClassName());
  }
}
