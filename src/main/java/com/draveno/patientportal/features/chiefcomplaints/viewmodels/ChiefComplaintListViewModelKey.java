package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import di.Component;

import dagger.internal.Preconditions;

/** Provides the null-checked class name of the chief complaint list ViewModel. */
public abstract class ChiefComplaintListViewModelKey implements Component {
  /**
   * Callers get the literal, checked to be non-null, from
   * ChiefComplaintListViewModelName.
   */
  public static String getResolvedClassName() {
    return Preconditions.checkNotNullFromProvides(ChiefComplaintListViewModelName.getClassName());
  }
}
