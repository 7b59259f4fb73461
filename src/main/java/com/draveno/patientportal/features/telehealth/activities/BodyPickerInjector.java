/*
 * Contract for injecting dependencies into a BodyPickerActivity instance.
 */
package com.draveno.patientportal.features.telehealth.activities;

public interface BodyPickerInjector {
	void inject(BodyPickerActivity activity);
}
