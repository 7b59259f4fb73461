package com.draveno.patientportal.features.login.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the view model key for {@link ForgotPasswordViewModel}.
 */
public abstract class ForgotPasswordViewModelKey implements Factory {
    /**
     * Derived from getClassName(). The cast throws ClassCastException if the result is not a
     * String.
     */
    public static String getKey() {
        return (String) Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelName.getClassName());
    }
}
