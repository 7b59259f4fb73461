/*
 * Overrides BaseActivity's injection so that, once a context is available, the component injects
 * this activity as a WebViewActivity. The subclass's own injected flag turns any later call into a
 * no-op, whether it comes from this listener or the one GeneratedComponentActivity registers.
 */
package com.draveno.patientportal.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebViewBaseActivity extends BaseActivity {
  private boolean injected = false;

  WebViewBaseActivity() {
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
    if (!injected) {
      injected = true;
      ((WebViewActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectWebViewActivity((WebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
