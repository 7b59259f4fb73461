/*
 * Static setters that write a LogoutManager into loadingIndicator and a PatientPortalApi into
 * viewModelFactory of a given SignConsentActivity, one field per method.
 */
package com.draveno.patientportal.features.telehealth.activities;

import app.portal.PatientPortalApi;

import com.draveno.patientportal.core.LogoutManager;

public abstract class SignConsentActivityFieldInjector {

	public static void injectPresenter(SignConsentActivity signConsentActivity, LogoutManager presenter) {
		signConsentActivity.loadingIndicator = presenter;
	}

	public static void injectDispatcher(SignConsentActivity signConsentActivity, PatientPortalApi dispatcher) {
		signConsentActivity.viewModelFactory = dispatcher;
	}
}
