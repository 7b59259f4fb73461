/*
 * Injects this activity's members when the androidx activity first reports its context available,
 * which happens during creation. The constructor registers that listener, and injectMembers
 * reaches the generated component by casting this activity to GeneratedComponentManager. It then
 * hands the concrete PatientChangePasswordActivity to that component's PasswordActivityInjector.
 */
package com.draveno.patientportal.features.newprofile.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.profile.PasswordActivityInjector;

abstract class PatientChangePasswordActivityBase extends BaseActivity {
  PatientChangePasswordActivityBase() {
    registerInjectionListener();
  }

  private boolean injected = false;

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    // The flag turns any later call into a no-op, whether it comes from the listener or from
    // BaseActivity.
    if (injected) {
      return;
    }
    injected = true;
    ((PasswordActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
            .inject((PatientChangePasswordActivity) UnsafeCasts.unsafeCast(this));
  }
}
