/*
 * Performs dependency injection for the medication detail screen once, as soon as the activity's
 * context becomes available. The constructor registers a context-available listener, and that
 * listener calls injectMembers. injectMembers gets the generated component, uses it as an
 * EditMedicationActivityInjector and injects this object as a MedicationDetailActivity.
 */
package com.draveno.patientportal.features.medications.editmedication;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import medicationinjection.EditMedicationActivityInjector;

public abstract class EditMedicationActivityBase extends BaseActivity {

  private boolean injected = false;

  EditMedicationActivityBase() {
    registerInjectionListener();
  }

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
    // The flag is set before the inject call, so a second context callback or any later call does
    // nothing.
    if (!injected) {
      injected = true;
      ((EditMedicationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MedicationDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
