package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;
import inject.ComponentProvider;
import inject.ContextUnwrapper;

public abstract class OnlineCheckInActivityBase extends StepsWizardActivity {
  private boolean injected = false;

  /**
   * The constructor is package-private. Injection runs once the context is attached, before
   * super.onCreate returns.
   */
  OnlineCheckInActivityBase() {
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
    // Further calls do nothing once this flag is set.
    if (!injected) {
      // Set ahead of injecting, so a throwing injection is not retried. The unwrapped object must
      // be an OnlineCheckInActivity.
      injected = true;
      ((OnlineCheckInActivityInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this)).generatedComponent()).injectOnlineCheckInActivity((OnlineCheckInActivity) ContextUnwrapper.unwrap(this));
    }
  }
}
