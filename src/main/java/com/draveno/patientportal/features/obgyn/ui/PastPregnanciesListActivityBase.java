/*
 * Performs one-time field injection for PastPregnanciesListActivity: once the context is
 * available, injectMembers fetches the generated component and passes this activity to its
 * injector.
 */
package com.draveno.patientportal.features.obgyn.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PastPregnanciesListActivityBase extends BaseActivity {
  private boolean injected = false;

  PastPregnanciesListActivityBase() {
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
      // Marked first; the casts that follow need this object to implement
      // GeneratedComponentManager and its component to implement
      // PastPregnanciesListActivityInjector, or ClassCastException is thrown.
      injected = true;
      ((PastPregnanciesListActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPastPregnanciesListActivity((PastPregnanciesListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
