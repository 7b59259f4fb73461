package com.draveno.patientportal.features.login.activities;

/**
 * Component contract that fills OAuthActivity's injected fields, those of BaseActivity included.
 */
public interface OAuthActivityInjector {
    void injectOAuthActivity(OAuthActivity activity);
}
