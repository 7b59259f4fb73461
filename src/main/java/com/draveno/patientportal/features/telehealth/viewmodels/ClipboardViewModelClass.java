package com.draveno.patientportal.features.telehealth.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ClipboardViewModelClass implements Factory {
  // Passes the view model's class name through the resolver before handing it out
  public static String resolveClassName() {
    // The name, checked to be non-null, is cast to String; any other type throws
    // ClassCastException.
    return (String) Preconditions.checkNotNullFromProvides(ClipboardViewModelName.getClassName());
  }
}
