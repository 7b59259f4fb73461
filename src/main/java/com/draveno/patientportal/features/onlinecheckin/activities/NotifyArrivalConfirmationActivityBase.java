/*
 * Injects NotifyArrivalConfirmationActivity's fields once per instance: the context-available
 * listener set up in the constructor triggers injectMembers, which casts this to
 * GeneratedComponentManager, gets its component, and passes this activity to the confirmation
 * injector.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotifyArrivalConfirmationActivityBase extends BaseActivity {
  private boolean injected = false;

  NotifyArrivalConfirmationActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Flipped before injecting, so a re-entrant call during injection returns without injecting
      // a second time.
      injected = true;
      ((NotifyArrivalConfirmationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotifyArrivalConfirmationActivity((NotifyArrivalConfirmationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
