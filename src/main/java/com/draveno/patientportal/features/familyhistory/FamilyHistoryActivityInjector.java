/*
 * Contract that Hilt_FamilyHistoryActivity calls to inject a FamilyHistoryActivity's dependencies.
 */
package com.draveno.patientportal.features.familyhistory;

public interface FamilyHistoryActivityInjector {
    void injectFamilyHistoryActivity(FamilyHistoryActivity activity);
}
