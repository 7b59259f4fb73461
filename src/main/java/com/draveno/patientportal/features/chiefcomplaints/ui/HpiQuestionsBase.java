/*
 * Base activity, built on StepsActivity, that injects its members once. The constructor registers
 * a listener that calls injectMembers when the context becomes available. injectMembers then has
 * the generated component inject the HpiQuestionsActivity.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HpiQuestionsBase extends StepsActivity {
  private boolean injected = false;

  HpiQuestionsBase() {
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
      // The flag is set before the call, so a repeat call returns at once instead of injecting
      // twice.
      injected = true;
      ((HpiQuestionsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHpiQuestionsActivity((HpiQuestionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
