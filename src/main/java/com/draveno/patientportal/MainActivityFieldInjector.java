/*
 * Static setters that write the injected PatientPortalApi and PushRegistrar into MainActivity's
 * package-level fields. The PushRegistrar set here is the one that checkPlayServices uses to
 * register the push token.
 */
package com.draveno.patientportal;

import com.draveno.patientportal.core.push.PushRegistrar;

import app.portal.PatientPortalApi;

/**
 * Sets injected fields of {@link MainActivity}.
 */
public abstract class MainActivityFieldInjector {

    public static void injectSessionState(MainActivity activity, PatientPortalApi sessionState) {
        activity.sessionState = sessionState;
    }

    public static void injectPushService(MainActivity activity, PushRegistrar pushService) {
        activity.pushService = pushService;
    }
}
