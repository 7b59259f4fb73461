package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

/** Fully qualified class name of the chief complaint task complete ViewModel. */
public abstract class ChiefComplaintTaskCompleteViewModelName {
  /**
   * The name is a plain literal, so renaming or moving the ViewModel does not update it.
   */
  public static String getClassName() {
    return "com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModel";
  }
}
