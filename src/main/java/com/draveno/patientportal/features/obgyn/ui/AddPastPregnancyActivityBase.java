/*
 * Gives AddPastPregnancyActivity, a StepsActivity, one-time member injection: a context-available
 * listener registered in the constructor calls injectMembers, which casts this to
 * GeneratedComponentManager and passes it to the component's injector.
 */
package com.draveno.patientportal.features.obgyn.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddPastPregnancyActivityBase extends StepsActivity {
  private boolean injected = false;

  AddPastPregnancyActivityBase() {
    // Registering the listener here, before creation starts, puts it in place for when the context
    // becomes available.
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
      injected = true;
      ((AddPastPregnancyActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddPastPregnancyActivity((AddPastPregnancyActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
