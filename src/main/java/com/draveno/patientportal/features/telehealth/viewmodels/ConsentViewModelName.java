/*
 * Supplies the fixed, fully qualified ConsentViewModel class name that
 * ConsentViewModelClass.resolveClassName reads.
 */
package com.draveno.patientportal.features.telehealth.viewmodels;

public abstract class ConsentViewModelName {
  public static String getClassName() {
    return "com.draveno.patientportal.features.telehealth.viewmodels.ConsentViewModel";
  }
}
