package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/** Provides the null-checked class name of the HPI questions ViewModel. */
public abstract class HpiQuestionsViewModelKey implements Factory {
  /**
   * Returns the HpiQuestionsViewModelName literal, checked to be non-null.
   */
  public static String getResolvedClassName() {
    return Preconditions.checkNotNullFromProvides(HpiQuestionsViewModelName.getClassName());
  }
}
