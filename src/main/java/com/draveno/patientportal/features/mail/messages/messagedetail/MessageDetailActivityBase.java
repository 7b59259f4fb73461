/*
 * Injects MessageDetailActivity's members through the activity component as soon as a context
 * becomes available. That callback comes before the subclass's onCreate body runs, so injected
 * fields such as the presenter are ready when onCreate reads them.
 */
package com.draveno.patientportal.features.mail.messages.messagedetail;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import messagedetail.MessageDetailActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity injection wiring.
 */
abstract class MessageDetailActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the first context-available
   * callback can fire.
   */
  MessageDetailActivityBase(
  ) {
    registerInjectionListener();
  }

  /**
   * Registers the inject callback.
   */
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  /**
   * Injects this activity's members once.
   */
  @Override
  protected void injectMembers() {
    // The flag stops a repeated callback or a direct call from injecting a second time.
    if (!injected) {
      injected = true;
      ((MessageDetailActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMessageDetailActivity((MessageDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
