/*
 * Injects MeetingActivity's members once, when the activity first receives a context. The
 * constructor registers a listener that calls injectMembers, which casts this instance to the
 * generated component and hands itself to MeetingActivityInjector.
 */
package com.draveno.patientportal.features.chime.activities;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_MeetingActivity extends BaseActivity {

	private boolean injected = false;

	Hilt_MeetingActivity() {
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
			// Set before the injector runs, so a second call, from the listener or a subclass,
			// skips injection.
			injected = true;
			((MeetingActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectMeetingActivity((MeetingActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
