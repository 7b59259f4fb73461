/*
 * Injects the appointment request wizard's members at most once, driven by a context-available
 * listener added in the constructor. The class is package-private, so only classes in this package
 * can extend it.
 */
package com.draveno.patientportal.features.appointments.activity;

import android.content.Context;

import appointmentinjection.RequestAppointmentInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_RequestAppointmentActivity
        extends com.draveno.patientportal.core.activities.StepsWizardActivity {
    /**
     * Guard flag, set before the injector call. A second injectMembers call, from the listener or
     * a subclass, does nothing.
     */
    private boolean injected = false;

    Hilt_RequestAppointmentActivity() {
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

            // The component must implement RequestAppointmentInjector, or this cast throws
            // ClassCastException.
            RequestAppointmentInjector injector =
                    (RequestAppointmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectRequestAppointmentActivity(
                    (RequestAppointmentActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
