/*
 * Contract for supplying a ConsentActivity with its injected dependencies.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface ConsentActivityInjector {
	void inject(ConsentActivity activity);
}
