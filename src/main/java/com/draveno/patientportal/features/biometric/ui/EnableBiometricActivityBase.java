/*
 * Base activity that injects its members once. The constructor registers a listener, and when the
 * activity's context becomes available that listener calls injectMembers. injectMembers then has
 * the generated component fill in the EnableBiometricActivity.
 */
package com.draveno.patientportal.features.biometric.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EnableBiometricActivityBase extends BaseActivity {
  private boolean injected = false;

  EnableBiometricActivityBase() {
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
      // The flag is set before the call, so any later call, from the listener or elsewhere,
      // returns without injecting again.
      injected = true;
      ((EnableBiometricActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEnableBiometricActivity((EnableBiometricActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
