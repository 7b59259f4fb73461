/*
 * Sets up dependency injection for CameraWizardActivity. A listener added at construction calls
 * injectMembers once a context is available, and injectMembers hands the activity to the generated
 * component cast to CameraWizardActivityInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseCameraWizardActivity extends BaseActivity {
	private boolean injected104 = false;

	/**
	 * Registering here, before any lifecycle callback, lets the listener fire during creation.
	 */
	BaseCameraWizardActivity() {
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
		// The flag makes repeat calls do nothing.
		if (!(injected104)) {
			injected104 = true;
			((com.draveno.patientportal.features.telehealth.activities.CameraWizardActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CameraWizardActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
