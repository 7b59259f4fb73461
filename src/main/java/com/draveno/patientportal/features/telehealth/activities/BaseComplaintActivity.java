/*
 * Injects ComplaintActivity's fields once, when the context-available listener registered in the
 * constructor fires, via the generated component cast to ComplaintActivityInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseComplaintActivity extends BaseActivity {
	private boolean injected108 = false;

	BaseComplaintActivity() {
		registerInjectionListener();
	}

	/**
	 * The listener is added before creation so it is invoked as the activity's context becomes
	 * available.
	 */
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
		// This guard keeps injection to a single run.
		if (!(injected108)) {
			injected108 = true;
			((ComplaintActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ComplaintActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
