package com.draveno.patientportal.features.login.viewmodels;

/**
 * Provides the fully qualified class name of {@link ResetPasswordDeeplinkViewModel}.
 */
public abstract class ResetPasswordDeeplinkViewModelName {

    /**
     * The concatenated name must match ResetPasswordDeeplinkViewModel exactly, so update it on any
     * rename or move.
     */
    public static String getClassName() {
        return "com.draveno.patientportal.features.login.viewmodels." + "ResetPasswordDeeplinkViewModel";
    }
}
