/*
 * Injects PharmaciesActivity's members exactly once. The constructor registers a context-available
 * listener that calls injectMembers. That method takes the activity's component as
 * PharmaciesActivityInjector and passes the activity to it for injection.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import ad.PharmaciesActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PharmaciesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PharmaciesActivity() {
    super();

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
    // Only the first call injects; after that the flag stays true and repeat calls do nothing.
    if (!injected) {
      injected = true;
      ((PharmaciesActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPharmaciesActivity((PharmaciesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
