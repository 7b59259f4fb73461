package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import di.Component;

import checks.ClassNameResolver;

/** Provides the null-checked class name of the chief complaint list ViewModel. */
public abstract class ChiefComplaintListViewModelKey implements Component {
  /**
   * Callers get the result of ClassNameResolver.resolve, not the raw literal from
   * ChiefComplaintListViewModelName.
   */
  public static String getResolvedClassName() {
    return ClassNameResolver.resolve(ChiefComplaintListViewModelName.getClassName());
  }
}
