/*
 * Injects a NotifyArrivalActivity exactly once: the constructor adds a context-available listener,
 * which calls injectMembers, which gets the generated component and calls its
 * NotifyArrivalActivityInjector.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotifyArrivalActivityBase extends BaseActivity {
  private boolean injected = false;

  NotifyArrivalActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    // Fires once the activity's context is available, so injection happens while the activity is
    // being created.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // Stops the listener and any direct call from both injecting; repeat calls do nothing.
    if (!injected) {
      injected = true;
      ((NotifyArrivalActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotifyArrivalActivity((NotifyArrivalActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
