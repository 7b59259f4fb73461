/*
 * Base activity that injects its members once. The constructor registers a listener that calls
 * injectMembers when the activity's context becomes available. injectMembers casts the component
 * to CcdaMailActivityInjector and injects the CCDAMailActivity.
 */
package com.draveno.patientportal.features.ccdadocuments;

import android.content.Context;

import app.ccda.injection.CcdaMailActivityInjector;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CCDAMailActivityBase extends BaseActivity {
  private boolean injected = false;

  CCDAMailActivityBase() {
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
      // The flag is set before the call, so a repeat call returns at once instead of injecting
      // twice.
      injected = true;
      ((CcdaMailActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCcdaMailActivity((CCDAMailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
