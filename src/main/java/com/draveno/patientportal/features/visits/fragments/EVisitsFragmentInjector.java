/*
 * Hilt_EVisitsFragment casts its component to this type and calls it once per fragment.
 */
package com.draveno.patientportal.features.visits.fragments;

public interface EVisitsFragmentInjector {
    void injectEVisitsFragment(EVisitsFragment eVisitsfragment);
}
