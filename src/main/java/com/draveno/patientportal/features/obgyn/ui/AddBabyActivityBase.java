/*
 * Injects an AddBabyActivity's dependencies once, when its context first becomes available: the
 * constructor registers a listener, the listener calls injectMembers, and that method asks the
 * activity's generated component to do the injection.
 */
package com.draveno.patientportal.features.obgyn.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddBabyActivityBase extends BaseActivity {
  private boolean injected = false;

  AddBabyActivityBase() {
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
      // The flag is set before injecting, so a repeat or re-entrant call skips injection even if
      // the injection throws.
      injected = true;
      ((AddBabyActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddBabyActivity((AddBabyActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
