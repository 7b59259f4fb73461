/*
 * Contract through which a component injects a CaseDetailsActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface CaseDetailsActivityInjector {
  void inject(CaseDetailsActivity activity);
}
