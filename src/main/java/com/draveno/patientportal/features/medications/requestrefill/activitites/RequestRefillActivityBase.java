/*
 * Gives RequestRefillActivity its dependencies once, when its context first becomes available. The
 * package-private constructor registers a context listener whose callback runs injectMembers. That
 * method casts the generated component to RequestRefillActivityInjector and injects the concrete
 * activity.
 */
package com.draveno.patientportal.features.medications.requestrefill.activitites;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import refillinjection.RequestRefillActivityInjector;

abstract class RequestRefillActivityBase extends StepsWizardActivity {

  private boolean injected = false;

  RequestRefillActivityBase() {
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
    // The flag is set before injecting, so any later call is skipped.
    if (!injected) {
      injected = true;
      ((RequestRefillActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((RequestRefillActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
