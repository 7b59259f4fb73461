package com.draveno.patientportal.features.newprofile.fragments;

/**
 * Injects a PatientProfileFragment's members; Hilt_PatientProfileFragment calls it on attach.
 */
public interface PatientProfileFragmentSubcomponent {
    void inject(PatientProfileFragment fragment);
}
