/*
 * Injects a ProviderActivity's members when its context appears: the listener registered in the
 * constructor calls injectMembers, which gets the component from GeneratedComponentManager and
 * uses it as a ProviderActivityInjector on this activity.
 */
package com.draveno.patientportal.features.telehealth.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableProviderActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this base.
   */
  InjectableProviderActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
    public void onContextAvailable(Context context) {
      InjectableProviderActivity.this.injectMembers();
    }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((ProviderActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .inject((ProviderActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
