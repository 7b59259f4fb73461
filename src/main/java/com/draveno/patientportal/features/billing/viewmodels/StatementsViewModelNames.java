/*
 * Returns one fixed, fully qualified view-model class name as a string.
 */
package com.draveno.patientportal.features.billing.viewmodels;

public abstract class StatementsViewModelNames {

  public static String className() {
    return "com.draveno.patientportal.features.billing.viewmodels.StatementsViewModel";
  }
}
