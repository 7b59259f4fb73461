package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

import di.Component;

import checks.ClassNameResolver;

/** Provides the null-checked class name of the HPI questions ViewModel. */
public abstract class HpiQuestionsViewModelKey implements Component {
  /**
   * Returns whatever ClassNameResolver.resolve makes of the HpiQuestionsViewModelName literal.
   */
  public static String getResolvedClassName() {
    return ClassNameResolver.resolve(HpiQuestionsViewModelName.getClassName());
  }
}
