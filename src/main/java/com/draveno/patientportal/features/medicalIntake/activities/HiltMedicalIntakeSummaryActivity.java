/*
 * Injects dependencies into MedicalIntakeSummaryActivity through its Hilt component once the
 * activity's context is available. The constructor registers a context-available listener that
 * calls injectMembers, and the summaryInjected flag turns every later call into a no-op.
 */
package com.draveno.patientportal.features.medicalIntake.activities;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMedicalIntakeSummaryActivity extends BaseActivity {
  private boolean summaryInjected = false;

  HiltMedicalIntakeSummaryActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            HiltMedicalIntakeSummaryActivity.this.injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    // The component comes from casting this to GeneratedComponentManager, and the inject call
    // casts this to MedicalIntakeSummaryActivity, so an instance of any other subclass fails that
    // cast.
    if (!summaryInjected) {
      summaryInjected = true;
      ((MedicalIntakeSummaryInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
              HiltMedicalIntakeSummaryActivity.this)).generatedComponent())
          .inject((MedicalIntakeSummaryActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
