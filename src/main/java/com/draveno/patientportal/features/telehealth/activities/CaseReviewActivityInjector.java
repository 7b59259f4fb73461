/*
 * Contract through which a component injects a CaseReviewActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface CaseReviewActivityInjector {
  void inject(CaseReviewActivity activity);
}
