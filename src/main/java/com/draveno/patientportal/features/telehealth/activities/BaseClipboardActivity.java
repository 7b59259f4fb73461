/*
 * Performs one-time member injection for ClipboardActivity when the activity first gets a context,
 * casting the generated component to ClipboardActivityInjector.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseClipboardActivity extends BaseActivity {
	/**
	 * False until the first injectMembers call; after that the method returns without injecting.
	 */
	private boolean injected107 = false;

	BaseClipboardActivity() {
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
		// Only valid when this object is a ClipboardActivity and its component implements
		// ClipboardActivityInjector.
		if (!(injected107)) {
			injected107 = true;
			((com.draveno.patientportal.features.telehealth.activities.ClipboardActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ClipboardActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
