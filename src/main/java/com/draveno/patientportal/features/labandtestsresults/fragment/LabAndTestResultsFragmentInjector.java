package com.draveno.patientportal.features.labandtestsresults.fragment;

/**
 * The object returned by generatedComponent() is cast to this type in
 * Hilt_LabAndTestResultsFragment.
 */
public interface LabAndTestResultsFragmentInjector {
    void injectLabAndTestResultsFragment(LabAndTestResultsFragment fragment);
}
