/*
 * Injects dependencies into AddMedicationActivity, a StepsWizardActivity, through its Hilt
 * component once the activity's context is available. The constructor registers a
 * context-available listener that calls injectMembers, and the injected flag turns every later
 * call into a no-op.
 */
package com.draveno.patientportal.features.medications.addmedication;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;

import activityinjectors.AddMedicationActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddMedicationActivity extends StepsWizardActivity {
  private boolean injected = false;

  HiltAddMedicationActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            HiltAddMedicationActivity.this.injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    // The component is cast to AddMedicationActivityInjector and this to AddMedicationActivity, so
    // an instance of any other subclass fails that cast.
    if (!injected) {
      injected = true;
      ((AddMedicationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(HiltAddMedicationActivity.this)).generatedComponent())
          .injectAddMedicationActivity((AddMedicationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
