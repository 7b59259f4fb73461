package com.draveno.patientportal.features.login.viewmodels;

import if_.a_2;

import ud.d_2;

/**
 * Provides the view model key for {@link ForgotPasswordViewModel}.
 */
public abstract class ForgotPasswordViewModelKey implements a_2 {
    /**
     * Derived from getClassName(). The cast throws ClassCastException if the result is not a
     * String.
     */
    public static String getKey() {
        return (String) d_2.d(ForgotPasswordViewModelName.getClassName());
    }
}
