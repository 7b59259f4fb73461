/*
 * Replaces BaseActivity's member injection: once a context is available, the component injects
 * this activity as a FullScreenImageActivity, and injectBaseActivity is not called for it. Its own
 * injected flag makes the call happen only once per instance.
 */
package com.draveno.patientportal.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FullScreenImageBaseActivity extends BaseActivity {
  private boolean injected = false;

  FullScreenImageBaseActivity() {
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
    // Both this constructor's listener and the one GeneratedComponentActivity registers call this
    // override, so the flag stops the second call.
    if (!injected) {
      injected = true;
      ((FullScreenImageActivityInjector)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectFullScreenImageActivity((FullScreenImageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
