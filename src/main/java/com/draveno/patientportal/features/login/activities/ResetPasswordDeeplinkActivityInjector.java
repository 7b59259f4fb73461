package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills the injected fields of ResetPasswordDeeplinkActivity, those of BaseActivity included.
 */
public interface ResetPasswordDeeplinkActivityInjector {
    void injectResetPasswordDeeplinkActivity(ResetPasswordDeeplinkActivity resetPasswordDeeplinkActivity);
}
