/*
 * Supplies the fixed, fully qualified SubmitVirtualVisitViewModel class name that
 * SubmitVirtualVisitViewModelClass.resolveClassName reads.
 */
package com.draveno.patientportal.features.telehealth.viewmodels;

public abstract class SubmitVirtualVisitViewModelName {
  public static String getClassName() {
    return "com.draveno.patientportal.features.telehealth.viewmodels.SubmitVirtualVisitViewModel";
  }
}
