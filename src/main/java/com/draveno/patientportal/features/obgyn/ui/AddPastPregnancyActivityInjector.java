/*
 * Injects an AddPastPregnancyActivity's dependencies; AddPastPregnancyActivityBase calls it once
 * per instance.
 */
package com.draveno.patientportal.features.obgyn.ui;

public interface AddPastPregnancyActivityInjector {
  void injectAddPastPregnancyActivity(AddPastPregnancyActivity addPastPregnancyActivity);
}
