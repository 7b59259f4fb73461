/*
 * Injects an activity's members when its context becomes available: the constructor registers a
 * listener whose callback calls injectMembers, which fetches the component through
 * GeneratedComponentManager and passes this activity, cast to ComplaintQuestionsActivity, to its
 * ComplaintQuestionsActivityInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableComplaintQuestionsActivity extends BaseActivity {
  private boolean injected = false;

  InjectableComplaintQuestionsActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
    public void onContextAvailable(Context context) {
      InjectableComplaintQuestionsActivity.this.injectMembers();
    }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag flips before inject runs, so any repeat call returns at once.
      injected = true;
      ((ComplaintQuestionsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .inject((ComplaintQuestionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
