/*
 * Contract through which a component injects a PhotosActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface PhotosActivityInjector {
  void inject(PhotosActivity activity);
}
