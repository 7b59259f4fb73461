/*
 * Contract through which a component injects a SubmitVirtualVisitActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface SubmitVirtualVisitActivityInjector {
  void inject(SubmitVirtualVisitActivity activity);
}
