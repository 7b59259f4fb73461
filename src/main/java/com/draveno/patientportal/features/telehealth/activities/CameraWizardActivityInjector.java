/*
 * Contract through which a component injects a CameraWizardActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface CameraWizardActivityInjector {
  void inject(CameraWizardActivity activity);
}
