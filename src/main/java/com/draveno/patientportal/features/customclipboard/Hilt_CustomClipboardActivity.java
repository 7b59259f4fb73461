/*
 * Injects CustomClipboardActivity's members once, on top of StepsWizardActivity. A listener added
 * in the constructor calls injectMembers when a context becomes available, and injectMembers
 * passes this instance to the component's CustomClipboardActivityInjector.
 */
package com.draveno.patientportal.features.customclipboard;

import android.content.Context;

import com.draveno.patientportal.core.activities.StepsWizardActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_CustomClipboardActivity extends StepsWizardActivity {

	private boolean injected = false;

	Hilt_CustomClipboardActivity() {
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
			// Flipped before the injector call, so any later or nested call to injectMembers
			// returns without injecting again.
			injected = true;
			((CustomClipboardActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectCustomClipboardActivity((CustomClipboardActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
