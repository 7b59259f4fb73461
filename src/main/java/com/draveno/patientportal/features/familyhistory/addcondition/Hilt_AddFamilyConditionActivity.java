/*
 * Base class that gives an AddFamilyConditionActivity its dependencies once its context exists.
 * The constructor registers a listener that calls injectMembers. That method unwraps the component
 * through GeneratedComponentManager and hands the activity to AddFamilyConditionActivityInjector.
 */
package com.draveno.patientportal.features.familyhistory.addcondition;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;

import addconditioninjectors.AddFamilyConditionActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddFamilyConditionActivity extends StepsWizardActivity {

  private boolean injected = false;

  Hilt_AddFamilyConditionActivity() {
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AddFamilyConditionActivity.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set before the lookup, so a second call never injects twice, even if the first
    // lookup threw.
    if (injected) return;
    injected = true;
    AddFamilyConditionActivityInjector injector = (AddFamilyConditionActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectAddFamilyConditionActivity((AddFamilyConditionActivity) UnsafeCasts.unsafeCast(this));
  }
}
