/*
 * Declares the injection call for a NotifyArrivalConfirmationActivity, which
 * NotifyArrivalConfirmationActivityBase makes.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface NotifyArrivalConfirmationActivityInjector {
  void injectNotifyArrivalConfirmationActivity(
      NotifyArrivalConfirmationActivity notifyArrivalConfirmationActivity);
}
