/*
 * Fills ResetPasswordActivity's injected fields when a context first becomes available. It casts
 * itself to GeneratedComponentManager to reach the component, then passes itself to
 * ResetPasswordActivityInjector.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link ResetPasswordActivity} once a context is available.
 */
public abstract class ResetPasswordActivityBase extends BaseActivity {

    /**
     * Set before injecting, so a second call to injectMembers does nothing.
     */
    private boolean injected = false;

    ResetPasswordActivityBase() {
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
            // The cast succeeds only when the activity's component implements
            // ResetPasswordActivityInjector.
            ResetPasswordActivityInjector injector = (ResetPasswordActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectResetPasswordActivity((ResetPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
