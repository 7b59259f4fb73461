package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills ForgotPasswordActivity's injected fields, those of BaseActivity included.
 */
public interface ForgotPasswordActivityInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
