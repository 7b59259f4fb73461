package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills LoginActivity's injected fields, those of BaseActivity included.
 */
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
