/*
 * Injects TermsOfServiceActivity members from its Hilt generated component when a context first
 * becomes available. The constructor registers that listener, so it is in place before the
 * activity is created. The casts require the concrete instance to provide a
 * TermsOfServiceActivityInjector component.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Class that contains logic to properly inject activities using Dagger Hilt.
 */
public abstract class TermsOfServiceInjectionBase extends BaseActivity {

    /**
     * Stays true once set, so the injection runs at most once per instance.
     */
    private boolean injected = false;

    TermsOfServiceInjectionBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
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
            // The casts fail unless this object really is a GeneratedComponentManager.
            TermsOfServiceActivityInjector injector = (TermsOfServiceActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((TermsOfServiceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
