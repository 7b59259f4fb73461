/*
 * Static helpers that assign GcmService's package-private session and pushApi fields, reachable
 * because both classes share a package.
 */
package com.draveno.patientportal.core.push;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

/**
 * Class where to inject
 */
public abstract class GcmServiceInjector {

    public static void injectSession(com.draveno.patientportal.core.push.GcmService target, AppPreferences session) {
        target.session = session;
    }

    public static void injectPushApi(com.draveno.patientportal.core.push.GcmService target, PatientPortalApi pushApi) {
        target.pushApi = pushApi;
    }
}
