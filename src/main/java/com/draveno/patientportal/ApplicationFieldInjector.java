/*
 * Static setters that write the login preferences and logout handler into package-level fields of
 * an EMAApplication, which its activity callbacks read on every pause and resume.
 */
package com.draveno.patientportal;

import com.draveno.patientportal.core.LogoutManager;

import app.portal.AppPreferences;

/**
 * Sets injected fields of {@link EMAApplication}.
 */
public abstract class ApplicationFieldInjector {

    public static void injectLoginSession(EMAApplication instance, AppPreferences loginSession) {
        instance.loginSession = loginSession;
    }

    public static void injectLogoutHandler(EMAApplication instance, LogoutManager logoutHandler) {
        instance.logoutHandler = logoutHandler;
    }
}
