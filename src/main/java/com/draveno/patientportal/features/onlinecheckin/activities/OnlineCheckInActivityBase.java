/*
 * Adds one-time member injection to OnlineCheckInActivity on top of StepsWizardActivity: a
 * listener registered at construction runs injectMembers when the context is available, and the
 * generated component's injector fills the activity's fields.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnlineCheckInActivityBase extends StepsWizardActivity {
  private boolean injected = false;

  OnlineCheckInActivityBase() {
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
      // The unchecked casts fail with ClassCastException if the runtime object or its component
      // lacks the expected type.
      injected = true;
      ((OnlineCheckInActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnlineCheckInActivity((OnlineCheckInActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
