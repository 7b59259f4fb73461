package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

/** Fully qualified class name of the HPI questions ViewModel. */
public abstract class HpiQuestionsViewModelName {
  /**
   * This literal must match the ViewModel's real package and class name exactly.
   */
  public static String getClassName() {
    return "com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModel";
  }
}
