/*
 * Package-private base that injects WelcomeActivity's members once, when the activity's context
 * becomes available, through the WelcomeActivityInjector that its generated component implements.
 */
package com.draveno.patientportal.features.onboarding;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import injection.WelcomeActivityInjector;

abstract class WelcomeActivityBase extends BaseActivity {
  /**
   * Becomes true on the first injectMembers call, which makes every later call on this instance a
   * no-op.
   */
  private boolean injected = false;

  WelcomeActivityBase() {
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
      ((WelcomeActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWelcomeActivity((WelcomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
