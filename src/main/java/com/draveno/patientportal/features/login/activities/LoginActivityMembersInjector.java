/*
 * Assigns LoginActivity's presenter field directly, so that field must stay visible to this
 * package.
 */
package com.draveno.patientportal.features.login.activities;

import app.login.LoginPresenter;

public abstract class LoginActivityMembersInjector {
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
