package com.draveno.patientportal.features.chiefcomplaints.viewmodels;

/** Fully qualified class name of the chief complaint list ViewModel. */
public abstract class ChiefComplaintListViewModelName {
  /**
   * Returns the name as a string literal, so the ViewModel class itself is never referenced here.
   */
  public static String getClassName() {
    return "com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintListViewModel";
  }
}
