/*
 * Contract through which a component injects a ComplaintActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface ComplaintActivityInjector {
  void inject(ComplaintActivity activity);
}
