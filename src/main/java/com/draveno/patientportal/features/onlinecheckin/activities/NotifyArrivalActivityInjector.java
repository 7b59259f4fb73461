/*
 * Injects a NotifyArrivalActivity; NotifyArrivalActivityBase.injectMembers calls it.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

public interface NotifyArrivalActivityInjector {
  void injectNotifyArrivalActivity(NotifyArrivalActivity notifyArrivalActivity);
}
