package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link OAuthActivity} once a context is available. The sign-in flow runs before there is
 * a session, so the screen is not sent back to login.
 */
public abstract class BaseLoginActivity extends BaseActivity {

    private boolean injected = false;

    BaseLoginActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    @Override
    protected boolean shouldEnforceSecurity() {
        return false;
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            OAuthActivityInjector injector = (OAuthActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectOAuthActivity((OAuthActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
