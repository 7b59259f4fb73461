/*
 * Injects DorveRoActivity's dependencies through its Hilt component once the activity's context
 * becomes available. The constructor registers a context-available listener, and that listener
 * calls injectMembers. The injected flag makes any later call to injectMembers a no-op, so members
 * are injected at most once.
 */
package com.draveno.patientportal.features.dorvero;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import pastdiagnosisinjection.DorveRoActivityInjector;

public abstract class DorveRoBaseActivity extends BaseActivity {
    /* package */ DorveRoBaseActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // The listener is added in the constructor so it is in place before ComponentActivity
        // signals that its context is available during creation.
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
            // The cast means DorveRoActivity is the only subclass this supports; any other
            // subclass fails here.
            injected = true;
            ((DorveRoActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DorveRoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
