/*
 * Assigns a ClipboardPolicy to MyHealthFragment's presenter field, which the fragment queries in
 * onCreateView and attaches to in onResume.
 */
package com.draveno.patientportal.features.myhealth.fragments;

import app.clipboard.ClipboardPolicy;

public abstract class MyHealthFragmentMembersInjector {
    public static void setPresenter(MyHealthFragment instance, ClipboardPolicy presenter) {
        instance.presenter = presenter;
    }
}
