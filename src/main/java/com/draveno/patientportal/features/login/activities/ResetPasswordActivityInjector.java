package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills the injected fields of ResetPasswordActivity, those of BaseActivity included.
 */
public interface ResetPasswordActivityInjector {
    void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
