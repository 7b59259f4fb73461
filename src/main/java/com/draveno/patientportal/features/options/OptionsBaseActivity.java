/*
 * Injects SupportActivity's dependencies through its Hilt component when the activity's context
 * becomes available, through a listener registered in the constructor. The injected flag turns
 * repeated injectMembers calls into no-ops.
 */
package com.draveno.patientportal.features.options;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import optionsinjection.OptionsActivityInjector;

abstract class OptionsBaseActivity extends BaseActivity {
    /* package */ OptionsBaseActivity() {
        super();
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

    private boolean injected = false;

    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set before injecting. The cast below to SupportActivity means any other subclass
            // fails here with a ClassCastException.
            injected = true;
            ((OptionsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SupportActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
