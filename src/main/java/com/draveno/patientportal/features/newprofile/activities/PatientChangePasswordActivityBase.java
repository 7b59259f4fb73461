package com.draveno.patientportal.features.newprofile.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import di.ComponentProvider;
import di.ContextUnwrapper;

import app.profile.PasswordActivityInjector;

/**
 * Injects the activity's members once, when its context first becomes available.
 */
abstract class PatientChangePasswordActivityBase extends BaseActivity {
  PatientChangePasswordActivityBase() {
    registerInjectionListener();
  }

  /**
   * Guards against a second injection if injectMembers is called again.
   */
  private boolean injected = false;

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
    if (injected) {
      return;
    }
    // Set before injecting, so a repeated or re-entrant call returns early.
    injected = true;
    ((PasswordActivityInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this)).generatedComponent())
            .inject((PatientChangePasswordActivity) ContextUnwrapper.unwrap(this));
  }
}
