/*
 * Injects ForgotPasswordActivity as soon as it gets a context, through the generated component's
 * ForgotPasswordActivityInjector. A flag limits injection to the first call, whatever triggers it.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link ForgotPasswordActivity} once a context is available.
 */
public abstract class ForgotPasswordActivityBase extends BaseActivity {

    /**
     * Guards injectMembers so that fields are injected only once per instance.
     */
    private boolean injected = false;

    ForgotPasswordActivityBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // ForgotPasswordActivityInjector.
            ForgotPasswordActivityInjector injector = (ForgotPasswordActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The instance is cast down, so it must be a ForgotPasswordActivity for this call to
            // succeed.
            injector.injectForgotPasswordActivity((ForgotPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
