package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills ResetPasswordDeeplinkActivity's injected fields, those of BaseActivity included.
 */
public interface ResetPasswordDeeplinkActivityInjector {
    void injectResetPasswordDeeplinkActivity(ResetPasswordDeeplinkActivity activity);
}
