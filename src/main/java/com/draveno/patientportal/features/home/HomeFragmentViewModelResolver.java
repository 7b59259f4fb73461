package com.draveno.patientportal.features.home;

import components.Component;

import resolvers.ClassNameResolver;

public abstract class HomeFragmentViewModelResolver implements Component {
  /**
   * The lookup name goes through ClassNameResolver. The cast assumes the result is a String.
   */
  public static String resolveViewModelClassName() {
    return (String) ClassNameResolver.resolve(HomeFragmentViewModelLookup.viewModelClassName());
  }
}
