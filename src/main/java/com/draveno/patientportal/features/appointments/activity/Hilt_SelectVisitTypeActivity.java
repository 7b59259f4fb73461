/*
 * Member injection base for the visit type picker. The constructor adds a context-available
 * listener that calls injectMembers, which injects through SelectVisitTypeInjector only on its
 * first run.
 */
package com.draveno.patientportal.features.appointments.activity;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import appointmentinjection.SelectVisitTypeInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SelectVisitTypeActivity extends BaseActivity {
    /**
     * Stays true after the first injectMembers call. It is set before injection, so a failing
     * injection is never retried.
     */
    private boolean injected = false;

    Hilt_SelectVisitTypeActivity() {
        // Must run in the constructor so the listener exists before the activity receives its
        // context.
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

            SelectVisitTypeInjector injector =
                    (SelectVisitTypeInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectSelectVisitTypeActivity(
                    (SelectVisitTypeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
