/*
 * Injects OnlineCheckInCompletionPageActivity's members once: the listener added in the
 * constructor calls injectMembers, which gets the generated component through
 * GeneratedComponentManager and passes the activity to its injector.
 */
package com.draveno.patientportal.features.onlinecheckin.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnlineCheckInCompletionPageActivityBase extends BaseActivity {
  /**
   * False until the first injectMembers call; after that, every call, the listener's included,
   * returns without injecting.
   */
  private boolean injected = false;

  OnlineCheckInCompletionPageActivityBase() {
    // Runs during construction, before the activity has a context; injection itself is deferred to
    // the listener.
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
      ((OnlineCheckInCompletionPageActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnlineCheckInCompletionPageActivity((OnlineCheckInCompletionPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
