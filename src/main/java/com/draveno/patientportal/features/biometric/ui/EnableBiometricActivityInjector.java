/*
 * Callback a component implements to inject an EnableBiometricActivity's members.
 */
package com.draveno.patientportal.features.biometric.ui;

public interface EnableBiometricActivityInjector {
  void injectEnableBiometricActivity(EnableBiometricActivity enableBiometricActivity);
}
