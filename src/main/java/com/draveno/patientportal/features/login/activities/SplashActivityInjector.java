/*
 * Declares the one call that injects dependencies into a SplashActivity.
 */
package com.draveno.patientportal.features.login.activities;

public interface SplashActivityInjector {
    void inject(SplashActivity mainActivity);
}
