package com.draveno.patientportal.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base for the WebView screen; it swaps the injection target from BaseActivity to WebViewActivity.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Both this constructor and the superclass constructor register a listener, so injectMembers is
   * reached twice.
   */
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
    // Both listeners call this override, and the flag makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((WebViewActivityInjector) ((td.c_2) td.e_2.a(this)).L())
          .injectWebViewActivity((WebViewActivity) td.e_2.a(this));
    }
  }
}
