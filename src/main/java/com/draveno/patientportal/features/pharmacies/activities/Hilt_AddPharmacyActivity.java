/*
 * Injects AddPharmacyActivity's members exactly once. The constructor registers a listener, and
 * when a context becomes available it calls injectMembers. That method casts the activity to
 * GeneratedComponentManager, takes its component as AddPharmacyActivityInjector and injects the
 * activity.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import ad.AddPharmacyActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AddPharmacyActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AddPharmacyActivity() {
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
    // The flag makes any later call do nothing, whether it comes from the listener or from
    // BaseActivity.
    if (!injected) {
      injected = true;
      ((AddPharmacyActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectAddPharmacyActivity((AddPharmacyActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
