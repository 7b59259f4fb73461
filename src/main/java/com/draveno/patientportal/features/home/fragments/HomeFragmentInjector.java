/*
 * Contract that Hilt_HomeFragment calls to inject a HomeFragment's dependencies.
 */
package com.draveno.patientportal.features.home.fragments;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
