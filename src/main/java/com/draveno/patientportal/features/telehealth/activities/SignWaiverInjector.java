/*
 * Contract through which a SignWaiverActivity receives its injected members.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface SignWaiverInjector {
	void inject(SignWaiverActivity activity);
}
