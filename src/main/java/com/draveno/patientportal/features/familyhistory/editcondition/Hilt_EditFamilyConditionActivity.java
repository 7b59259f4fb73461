/*
 * Base class that injects an EditFamilyConditionActivity's dependencies when its context becomes
 * available. The constructor registers a listener that calls injectMembers, which runs only once.
 * That method takes the component from GeneratedComponentManager as an EditFamilyConditionInjector
 * and calls its inject method.
 */
package com.draveno.patientportal.features.familyhistory.editcondition;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.EditableFormActivity;

import app.familyhistory3.EditFamilyConditionInjector;
import app.familyhistory4.FamilyHistoryView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditFamilyConditionActivity extends EditableFormActivity<FamilyHistoryView> {

  private boolean injected = false;

  Hilt_EditFamilyConditionActivity() {
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_EditFamilyConditionActivity.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    if (injected) return;
    injected = true;
    EditFamilyConditionInjector injector = (EditFamilyConditionInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    // The injector's method is named plain inject, unlike the per-type names the other injectors
    // use.
    injector.inject((EditFamilyConditionActivity) UnsafeCasts.unsafeCast(this));
  }
}
