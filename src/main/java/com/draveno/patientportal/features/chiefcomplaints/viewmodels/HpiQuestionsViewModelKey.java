package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import di.Component;

import dagger.internal.Preconditions;

/** Provides the null-checked class name of the HPI questions ViewModel. */
public abstract class HpiQuestionsViewModelKey implements Component {
  /**
   * Returns the HpiQuestionsViewModelName literal, checked to be non-null.
   */
  public static String getResolvedClassName() {
    return Preconditions.checkNotNullFromProvides(HpiQuestionsViewModelName.getClassName());
  }
}
