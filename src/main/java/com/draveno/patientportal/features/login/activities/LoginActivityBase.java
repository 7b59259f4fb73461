/*
 * Fills LoginActivity's injected fields once a context becomes available. The constructor
 * registers a listener. injectMembers takes the activity's component through
 * GeneratedComponentManager and passes the instance to LoginActivityInjector.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link LoginActivity} once a context is available.
 */
public abstract class LoginActivityBase extends BaseActivity {

    /**
     * Makes every call after the first a no-op, so the listener and any other caller of
     * injectMembers inject only once.
     */
    private boolean injected = false;

    LoginActivityBase() {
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
            LoginActivityInjector injector = (LoginActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
