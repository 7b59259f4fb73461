package com.draveno.patientportal.features.login.viewmodels;

/**
 * Provides the fully qualified class name of {@link ResetPasswordViewModel}.
 */
public abstract class ResetPasswordViewModelName {
    /**
     * The concatenated name must match the real class name, so keep it in step on any rename.
     */
    public static String getClassName() {
        return "com.draveno.patientportal.features.login.viewmodels." + "ResetPasswordViewModel";
    }
}
