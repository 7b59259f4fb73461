/*
 * Stores the given FragmentHost in a PatientProfileFragment's public presenter field, with no
 * checks.
 */
package com.draveno.patientportal.features.newprofile.fragments;

import dialog.view.FragmentHost;

public abstract class PatientProfileFragmentMembersInjector {

    public static void injectPresenter(PatientProfileFragment instance, FragmentHost presenter) {
        instance.presenter = presenter;
    }
}
