/*
 * Base for CaseDetailsActivity that injects its members exactly once, triggered by a
 * context-available listener registered when the object is constructed.
 */
package com.draveno.patientportal.features.telehealth.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseCaseDetailsActivity extends BaseActivity {
	/**
	 * Set before injecting so that later calls to injectMembers skip the work.
	 */
	private boolean injected105 = false;

	BaseCaseDetailsActivity() {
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
		// Requires this instance to be a CaseDetailsActivity and its component to be a
		// CaseDetailsActivityInjector.
		if (!(injected105)) {
			injected105 = true;
			((CaseDetailsActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CaseDetailsActivity)UnsafeCasts.unsafeCast(this));
		}
	}
}
