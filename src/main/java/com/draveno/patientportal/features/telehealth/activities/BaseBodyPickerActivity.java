/*
 * Injects BodyPickerActivity's dependencies once, as soon as the activity has a context. It does
 * so by handing the activity to its generated component, cast to BodyPickerInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseBodyPickerActivity extends BaseActivity {
	/**
	 * Guards against a second injection if injectMembers runs again.
	 */
	private boolean injected103 = false;

	/**
	 * The listener is registered here, before any lifecycle callback, so it fires while the
	 * activity is being created.
	 */
	BaseBodyPickerActivity() {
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
		// Assumes this object is a BodyPickerActivity whose component implements
		// BodyPickerInjector.
		if (!(injected103)) {
			injected103 = true;
			((BodyPickerInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BodyPickerActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
