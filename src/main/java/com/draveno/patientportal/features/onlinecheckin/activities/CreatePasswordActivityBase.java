/*
 * Injects CreatePasswordActivity's members when its context becomes available: a listener added in
 * the constructor calls injectMembers, and that method's flag limits injection to a single run per
 * instance.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreatePasswordActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  CreatePasswordActivityBase() {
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
      // Set before the injector call, so a throw during injection is not retried.
      injected = true;
      ((CreatePasswordActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreatePasswordActivity((CreatePasswordActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
