/*
 * Injects DemographicsValidationActivity's members once, when the activity first receives a
 * context. The listener added in the constructor calls injectMembers, which casts this instance to
 * the generated component and passes it to DemographicsValidationActivity_GeneratedInjector from
 * the demographicsactivity package.
 */
package com.draveno.patientportal.features.demographics.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import demographicsactivity.DemographicsValidationActivity_GeneratedInjector;

public abstract class Hilt_DemographicsValidationActivity extends BaseActivity {

	private boolean injected = false;

	Hilt_DemographicsValidationActivity() {
		super();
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
			// Set ahead of the injector call, so a second call, whether from the context listener
			// or a subclass, does not inject again.
			injected = true;
			((DemographicsValidationActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectDemographicsValidationActivity((DemographicsValidationActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
