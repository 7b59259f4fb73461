/*
 * Contract through which a component injects a PastVisitsActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface PastVisitsActivityInjector {
  void inject(PastVisitsActivity activity);
}
