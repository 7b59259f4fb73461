/*
 * Contract through which a component injects a ClipboardActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface ClipboardActivityInjector {
  void inject(ClipboardActivity activity);
}
