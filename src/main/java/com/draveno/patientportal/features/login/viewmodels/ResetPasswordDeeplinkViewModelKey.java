/*
 * Returns ResetPasswordDeeplinkViewModelName's class name as a key, passing it through Dagger's
 * not-null check for provided values.
 */
package com.draveno.patientportal.features.login.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the view model key for {@link ResetPasswordDeeplinkViewModel}.
 */
public abstract class ResetPasswordDeeplinkViewModelKey implements Factory {

    public static String getKey() {
        return (String) Preconditions.checkNotNullFromProvides(ResetPasswordDeeplinkViewModelName.getClassName());
    }
}
