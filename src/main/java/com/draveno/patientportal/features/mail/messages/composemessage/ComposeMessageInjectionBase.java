/*
 * Injects ComposeMessageActivity members from its Hilt generated component when a context first
 * becomes available. The constructor registers that listener, so it is in place before the
 * activity is created. injectMembers can also be called directly, and the flag keeps the injection
 * to a single run. The casts require the concrete instance to provide a ComposeMessageComponent
 * and to be a ComposeMessageActivity.
 */
package com.draveno.patientportal.features.mail.messages.composemessage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.ComposeMessageComponent;

/**
 * Class that contains logic to properly inject activities using Dagger Hilt.
 */
abstract class ComposeMessageInjectionBase extends BaseActivity {

    /**
     * Set before injecting, so a second call, from the listener or a direct call, does nothing.
     */
    private boolean injected = false;

    ComposeMessageInjectionBase() {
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
            // The casts fail unless this object is a GeneratedComponentManager whose component is
            // a ComposeMessageComponent.
            ComposeMessageComponent injector = (ComposeMessageComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((ComposeMessageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
