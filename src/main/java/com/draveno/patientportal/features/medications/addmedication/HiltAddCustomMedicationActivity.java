/*
 * Injects dependencies into AddCustomMedicationActivity, a TextEntryActivity, through its Hilt
 * component once the activity's context is available. The constructor registers a
 * context-available listener that calls injectMembers, and the injected flag turns every later
 * call into a no-op.
 */
package com.draveno.patientportal.features.medications.addmedication;

import android.content.Context;

import com.draveno.patientportal.core.activities.TextEntryActivity;

import activityinjectors.AddCustomMedicationActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddCustomMedicationActivity extends TextEntryActivity {
  private boolean injected = false;

  HiltAddCustomMedicationActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            HiltAddCustomMedicationActivity.this.injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    // The component is cast to AddCustomMedicationActivityInjector and this to
    // AddCustomMedicationActivity, so an instance of any other subclass fails that cast.
    if (!injected) {
      injected = true;
      ((AddCustomMedicationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(HiltAddCustomMedicationActivity.this)).generatedComponent())
          .injectAddCustomMedicationActivity((AddCustomMedicationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
