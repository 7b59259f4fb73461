/*
 * Declares one member-injection entry point that takes an allergies activity instance.
 */
package com.draveno.patientportal.features.allergies;

public interface AllergiesActivityInjector {

    void injectAllergiesActivity(AllergiesActivity allergiesActivity);
}
