/*
 * Assigns the given AppPreferences to a SplashActivity's appPreferences field, replacing any value
 * it held.
 */
package com.draveno.patientportal.features.login.activities;

import app.portal.AppPreferences;

public abstract class SplashActivityMembersInjector {
    public static void injectDependency(SplashActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
