/*
 * Injects a CreatePasswordActivity's dependencies; CreatePasswordActivityBase calls it.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface CreatePasswordActivityInjector {
  void injectCreatePasswordActivity(CreatePasswordActivity createPasswordActivity);
}
