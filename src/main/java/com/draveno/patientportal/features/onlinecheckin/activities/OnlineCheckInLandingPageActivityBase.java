/*
 * Injects OnlineCheckInLandingPageActivity once per instance: the listener from the constructor
 * calls injectMembers, which gets the generated component and invokes its
 * OnlineCheckInLandingPageActivityInjector.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnlineCheckInLandingPageActivityBase extends BaseActivity {
  private boolean injected = false;

  OnlineCheckInLandingPageActivityBase() {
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
    // The guard makes repeat calls no-ops; the flag is set before injecting, so a failed injection
    // is not retried.
    if (!injected) {
      injected = true;
      ((OnlineCheckInLandingPageActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnlineCheckInLandingPageActivity((OnlineCheckInLandingPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
