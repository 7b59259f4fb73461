/*
 * Callback a component implements to inject a ChiefComplaintLandingPageActivity's members.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

public interface ChiefComplaintLandingPageActivityInjector {
  void injectChiefComplaintLandingPageActivity(
      ChiefComplaintLandingPageActivity chiefComplaintLandingPageActivity);
}
