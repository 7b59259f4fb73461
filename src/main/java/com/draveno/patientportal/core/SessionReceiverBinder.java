package com.draveno.patientportal.core;

import app.portal.AppPreferences;

/**
 * Sets the injected preferences on a {@link SessionExpirationReceiver}.
 */
public abstract class SessionReceiverBinder {

    /**
     * Assigns the package-visible field directly. Nothing else sets it.
     */
    public static void injectSession(SessionExpirationReceiver receiverImpl,
            AppPreferences sessionImpl) {
        receiverImpl.session = sessionImpl;
    }
}
