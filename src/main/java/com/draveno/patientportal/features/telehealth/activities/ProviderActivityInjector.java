/*
 * Contract through which a component injects a ProviderActivity's members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface ProviderActivityInjector {
  void inject(ProviderActivity activity);
}
