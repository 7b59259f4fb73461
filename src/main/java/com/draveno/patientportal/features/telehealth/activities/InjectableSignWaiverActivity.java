/*
 * On context availability this base injects a SignWaiverActivity: the listener added in the
 * constructor calls injectMembers, which fetches the component via GeneratedComponentManager and
 * hands this activity to it as a SignWaiverInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableSignWaiverActivity extends BaseActivity {
  private boolean injected = false;

  InjectableSignWaiverActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
    public void onContextAvailable(Context context) {
      InjectableSignWaiverActivity.this.injectMembers();
    }
    });
  }

  @Override
  protected void injectMembers() {
    // A single injection per instance; the flag turns true before the component call.
    if (!injected) {
      injected = true;
      ((SignWaiverInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .inject((SignWaiverActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
