/*
 * Contract through which a SignConsentActivity receives its injected members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface SignConsentInjector {
	void inject(SignConsentActivity activity);
}
