package com.draveno.patientportal.features.myhealth.fragments;

/**
 * Implemented by the component and called from injectOnce at most once per fragment instance.
 */
public interface MyHealthFragmentInjector {

    /**
     * Injects the fragment's dependencies.
     *
     * @param fragment the fragment to inject
     */
    void injectFragment(MyHealthFragment fragment);
}
