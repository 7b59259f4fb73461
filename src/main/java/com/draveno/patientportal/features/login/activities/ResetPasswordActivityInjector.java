package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills ResetPasswordActivity's injected fields, those of BaseActivity included.
 */
public interface ResetPasswordActivityInjector {
    void injectResetPasswordActivity(ResetPasswordActivity activity);
}
