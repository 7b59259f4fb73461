/*
 * Injects an OnlineCheckInLandingPageActivity's dependencies; OnlineCheckInLandingPageActivityBase
 * calls it.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface OnlineCheckInLandingPageActivityInjector {
  void injectOnlineCheckInLandingPageActivity(OnlineCheckInLandingPageActivity onlineCheckInLandingPageActivity);
}
