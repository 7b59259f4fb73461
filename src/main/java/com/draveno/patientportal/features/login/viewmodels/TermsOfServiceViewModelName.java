package com.draveno.patientportal.features.login.viewmodels;

/**
 * Provides the fully qualified class name of {@link TermsOfServiceViewModel}.
 */
public abstract class TermsOfServiceViewModelName {
    /**
     * The concatenated name must match the real class name, so keep it in step on any rename.
     */
    public static String getClassName() {
        return "com.draveno.patientportal.features.login.viewmodels." + "TermsOfServiceViewModel";
    }
}
