/*
 * Callback a component implements to inject a ChiefComplaintListActivity's members.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

public interface ChiefComplaintListActivityInjector {
  void injectChiefComplaintListActivity(ChiefComplaintListActivity chiefComplaintListActivity);
}
