/*
 * Supplies a view model's fully qualified class name as a constant string.
 */
package com.draveno.patientportal.features.home;

public abstract class HomeFragmentViewModelLookup {
  public static String viewModelClassName() {
    return "com.draveno.patientportal.features.home.HomeFragmentViewModel";
  }
}
