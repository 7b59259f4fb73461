/*
 * Injects dependencies into MedicalIntakeLandingPageActivity through its Hilt component once the
 * activity's context is available. The constructor registers a context-available listener that
 * calls injectMembers, and the landingPageInjected flag turns every later call into a no-op.
 */
package com.draveno.patientportal.features.medicalIntake.activities;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMedicalIntakeLandingPageActivity extends BaseActivity {
  private boolean landingPageInjected = false;

  HiltMedicalIntakeLandingPageActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            HiltMedicalIntakeLandingPageActivity.this.injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    // The component comes from casting this to GeneratedComponentManager, and the inject call
    // casts this to MedicalIntakeLandingPageActivity, so an instance of any other subclass fails
    // that cast.
    if (!landingPageInjected) {
      landingPageInjected = true;
      ((MedicalIntakeLandingPageInjector) ((GeneratedComponentManager)
              UnsafeCasts.unsafeCast(HiltMedicalIntakeLandingPageActivity.this)).generatedComponent())
          .inject((MedicalIntakeLandingPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
