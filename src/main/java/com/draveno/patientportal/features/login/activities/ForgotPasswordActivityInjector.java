package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills the injected fields of ForgotPasswordActivity, those of BaseActivity included.
 */
public interface ForgotPasswordActivityInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
