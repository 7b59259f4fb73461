/*
 * Contract through which a component injects a ComplaintQuestionsActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface ComplaintQuestionsActivityInjector {
  void inject(ComplaintQuestionsActivity activity);
}
