/*
 * Package-private base that injects a PastVisitsActivity: the constructor's context-available
 * listener calls injectMembers, which takes the component from GeneratedComponentManager as a
 * PastVisitsActivityInjector and passes this activity to it.
 */
package com.draveno.patientportal.features.telehealth.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectablePastVisitsActivity extends BaseActivity {
  private boolean injected = false;

  InjectablePastVisitsActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
    public void onContextAvailable(Context context) {
      InjectablePastVisitsActivity.this.injectMembers();
    }
    });
  }

  @Override
  protected void injectMembers() {
    // Guarded by the flag, which is set first, so a second context event injects nothing and a
    // failing inject is not retried.
    if (!injected) {
      injected = true;
      ((PastVisitsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .inject((PastVisitsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
