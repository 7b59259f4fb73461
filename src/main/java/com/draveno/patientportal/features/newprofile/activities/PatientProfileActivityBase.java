/*
 * Injects the profile activity's members at most once, from a context-available listener added in
 * the constructor. For the casts to succeed, the generated component must be a
 * ProfileActivityInjector and this instance a PatientProfileActivity.
 */
package com.draveno.patientportal.features.newprofile.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.profile.ProfileActivityInjector;

abstract class PatientProfileActivityBase extends BaseActivity {
  PatientProfileActivityBase() {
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
    if (injected) {
      return;
    }
    // The flag is set before the component call, so an inject that throws is not retried.
    injected = true;
    ((ProfileActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
            .inject((PatientProfileActivity) UnsafeCasts.unsafeCast(this));
  }
}
