package com.draveno.patientportal.features.telehealth.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ComplaintQuestionsViewModelClass implements Factory {
  /**
   * Checks the name is non-null; a non-String result fails the cast.
   */
  public static String resolveClassName() {
    return (String) Preconditions.checkNotNullFromProvides(ComplaintQuestionsViewModelName.getClassName());
  }
}
