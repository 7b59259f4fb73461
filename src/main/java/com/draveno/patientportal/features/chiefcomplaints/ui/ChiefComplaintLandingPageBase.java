/*
 * Base activity that injects its members once. The constructor registers a listener, and when the
 * activity's context becomes available that listener calls injectMembers. injectMembers then has
 * the generated component inject the ChiefComplaintLandingPageActivity.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChiefComplaintLandingPageBase extends BaseActivity {
  private boolean injected = false;

  ChiefComplaintLandingPageBase() {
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
      // The flag is set before the call, so any repeat call returns at once instead of injecting a
      // second time.
      injected = true;
      ((ChiefComplaintLandingPageActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChiefComplaintLandingPageActivity((ChiefComplaintLandingPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
