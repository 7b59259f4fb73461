/*
 * Injects a ChangePasswordFragment's members; Hilt_ChangePasswordFragment calls it on attach.
 */
package com.draveno.patientportal.features.newprofile.fragments;

public interface ChangePasswordFragmentSubcomponent {
    void inject(ChangePasswordFragment fragment);
}
