/*
 * Injects a PastPregnanciesListActivity; PastPregnanciesListActivityBase.injectMembers invokes it
 * once.
 */
package com.draveno.patientportal.features.obgyn.ui;

public interface PastPregnanciesListActivityInjector {
  void injectPastPregnanciesListActivity(PastPregnanciesListActivity pastPregnanciesListActivity);
}
