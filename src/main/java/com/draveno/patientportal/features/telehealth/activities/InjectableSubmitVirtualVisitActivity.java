/*
 * Injects a SubmitVirtualVisitActivity after its context is ready: the constructor registers a
 * listener that calls injectMembers, which casts the component from GeneratedComponentManager to
 * SubmitVirtualVisitActivityInjector and passes this activity in.
 */
package com.draveno.patientportal.features.telehealth.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableSubmitVirtualVisitActivity extends BaseActivity {
  private boolean injected = false;

  InjectableSubmitVirtualVisitActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
    public void onContextAvailable(Context context) {
      InjectableSubmitVirtualVisitActivity.this.injectMembers();
    }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set ahead of the inject call, so only the first invocation does any work.
    if (!injected) {
      injected = true;
      ((SubmitVirtualVisitActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .inject((SubmitVirtualVisitActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
