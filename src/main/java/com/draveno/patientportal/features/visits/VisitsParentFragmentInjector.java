/*
 * Hilt_VisitsParentFragment casts its component to this type and calls it once per fragment.
 */
package com.draveno.patientportal.features.visits;

public interface VisitsParentFragmentInjector {
    void injectVisitsParentFragment(VisitsParentFragment visitsParentFragment);
}
