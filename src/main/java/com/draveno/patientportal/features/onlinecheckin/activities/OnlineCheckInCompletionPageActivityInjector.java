/*
 * Declares how an OnlineCheckInCompletionPageActivity is injected;
 * OnlineCheckInCompletionPageActivityBase calls it.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface OnlineCheckInCompletionPageActivityInjector {
  void injectOnlineCheckInCompletionPageActivity(
      OnlineCheckInCompletionPageActivity onlineCheckInCompletionPageActivity);
}
