/*
 * Wires CaseReviewActivity into its generated component. The constructor adds a context-available
 * listener whose callback runs injectMembers, which injects through CaseReviewActivityInjector at
 * most once per instance.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseCaseReviewActivity extends BaseActivity {
	private boolean injected106 = false;

	BaseCaseReviewActivity() {
		registerInjectionListener();
	}

	/**
	 * Context-available listeners run during creation, so the fields are set by the time
	 * super.onCreate returns to subclass code.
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
		if (!(injected106)) {
			injected106 = true;
			((com.draveno.patientportal.features.telehealth.activities.CaseReviewActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CaseReviewActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
