/*
 * Base class that injects an AddCustomFamilyConditionActivity's dependencies once its context
 * exists. Construction only registers a listener. When the context becomes available,
 * injectMembers gets the component through GeneratedComponentManager and passes the activity to
 * AddCustomFamilyConditionActivityInjector.
 */
package com.draveno.patientportal.features.familyhistory.addcondition;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.TextEntryActivity;

import addconditioninjectors.AddCustomFamilyConditionActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddCustomFamilyConditionActivity extends TextEntryActivity {

  private boolean injected = false;

  Hilt_AddCustomFamilyConditionActivity() {
    // The constructor only registers the listener, so the component lookup waits until the
    // activity has a context.
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AddCustomFamilyConditionActivity.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // A repeat call, for example one made again after the listener fired, returns here and leaves
    // the injected fields untouched.
    if (injected) return;
    injected = true;
    // Unwrapping must yield a GeneratedComponentManager whose component implements the injector, or these
    // casts throw ClassCastException.
    AddCustomFamilyConditionActivityInjector injector = (AddCustomFamilyConditionActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectAddCustomFamilyConditionActivity((AddCustomFamilyConditionActivity) UnsafeCasts.unsafeCast(this));
  }
}
