/*
 * Base class that injects a FamilyHistoryActivity's dependencies once its context is available.
 * The constructor registers a context-available listener that calls injectMembers. That method
 * casts this activity to GeneratedComponentManager, takes the component it returns as a
 * FamilyHistoryActivityInjector, and passes the activity to it.
 */
package com.draveno.patientportal.features.familyhistory;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.ReviewByPracticeActivity;
import com.draveno.patientportal.core.adapters.familyhistory.FamilyHistoryListAdapter;

import contract.FamilyHistoryPresenter;
import contract.FamilyHistoryView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FamilyHistoryActivity extends ReviewByPracticeActivity<FamilyHistoryPresenter, FamilyHistoryView, FamilyHistoryListAdapter> {

  private boolean injected = false;

  Hilt_FamilyHistoryActivity() {
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_FamilyHistoryActivity.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag makes later calls, from the listener or elsewhere, return at once, so fields are
    // injected a single time per instance.
    if (injected) return;
    injected = true;
    FamilyHistoryActivityInjector injector = (FamilyHistoryActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectFamilyHistoryActivity((FamilyHistoryActivity) UnsafeCasts.unsafeCast(this));
  }
}
