/*
 * Injects CustomClipboardSubSectionDetailActivity's members once, when the activity first gets a
 * context. The constructor adds a listener that calls injectMembers, which casts this instance to
 * the generated component and passes it to injectSubSectionDetailActivity.
 */
package com.draveno.patientportal.features.customclipboard;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_CustomClipboardSubSectionDetailActivity extends BaseActivity {

	private boolean injected = false;

	Hilt_CustomClipboardSubSectionDetailActivity() {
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
			// Flipped before the injector call, so any repeated or nested call to injectMembers
			// leaves the members as first set.
			injected = true;
			((CustomClipboardSubSectionDetailActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectSubSectionDetailActivity((CustomClipboardSubSectionDetailActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
