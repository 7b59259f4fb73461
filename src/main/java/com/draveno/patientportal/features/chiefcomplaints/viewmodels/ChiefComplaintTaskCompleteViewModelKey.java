package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import di.Component;

import checks.ClassNameResolver;

/** Provides the null-checked class name of the chief complaint task complete ViewModel. */
public abstract class ChiefComplaintTaskCompleteViewModelKey implements Component {
  /**
   * Goes through ClassNameResolver.resolve each call; the value depends on the literal in
   * ChiefComplaintTaskCompleteViewModelName.
   */
  public static String getResolvedClassName() {
    return ClassNameResolver.resolve(ChiefComplaintTaskCompleteViewModelName.getClassName());
  }
}
