/*
 * Stores the given PromptView in a ChangePasswordFragment's public presenter field, with no
 * checks.
 */
package com.draveno.patientportal.features.newprofile.fragments;

import dialog.view.PromptView;

public abstract class ChangePasswordFragmentMembersInjector {

    public static void injectPresenter(ChangePasswordFragment instance, PromptView presenter) {
        instance.presenter = presenter;
    }
}
