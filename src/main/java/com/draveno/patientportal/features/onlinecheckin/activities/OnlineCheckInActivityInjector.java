/*
 * Injects an OnlineCheckInActivity's dependencies; OnlineCheckInActivityBase calls it once.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface OnlineCheckInActivityInjector {
  void injectOnlineCheckInActivity(OnlineCheckInActivity onlineCheckInActivity);
}
