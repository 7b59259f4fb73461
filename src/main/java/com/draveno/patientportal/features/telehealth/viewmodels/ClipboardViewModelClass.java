package com.draveno.patientportal.features.telehealth.viewmodels;

import provision.Component;

import checks.ClassNameResolver;

public abstract class ClipboardViewModelClass implements Component {
  // Passes the view model's class name through the resolver before handing it out
  public static String resolveClassName() {
    // Whatever ClassNameResolver returns is cast to String; any other type throws
    // ClassCastException.
    return (String) ClassNameResolver.resolve(ClipboardViewModelName.getClassName());
  }
}
