/*
 * Fills ResetPasswordDeeplinkActivity's injected fields when a context first becomes available. It
 * reaches the component by casting itself to GeneratedComponentManager, then passes itself to
 * ResetPasswordDeeplinkActivityInjector.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link ResetPasswordDeeplinkActivity} once a context is available.
 */
public abstract class ResetPasswordDeeplinkActivityBase extends BaseActivity {

    /**
     * Guards injectMembers so that only its first call injects; later calls return at once.
     */
    private boolean injected = false;

    ResetPasswordDeeplinkActivityBase() {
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
            ResetPasswordDeeplinkActivityInjector injector = (ResetPasswordDeeplinkActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The instance is cast to the subclass, so this base only works as the parent of
            // ResetPasswordDeeplinkActivity.
            injector.injectResetPasswordDeeplinkActivity((ResetPasswordDeeplinkActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
