/*
 * Injects the upcoming appointment detail screen's dependencies once. The constructor registers a
 * context-available listener, which the activity fires during onCreate. That listener calls
 * injectMembers, which takes the component from this instance and passes the instance, cast to
 * UpcomingAppointmentDetailActivity, to AppointmentDetailInjector.
 */
package com.draveno.patientportal.features.appointments.upcoming;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import app.appointments.AppointmentDetailInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for activity injection.
 */
abstract class AppointmentDetailBaseActivity extends BaseActivity {
    private boolean injected = false;

    AppointmentDetailBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AppointmentDetailBaseActivity.this.injectMembers();
            }
        });
    }

    @Override
    protected void injectMembers() {
        // Inject only once
        if (!injected) {
            // The flag is set before inject runs, so a repeated call returns early even if the
            // first one threw; a subclass other than UpcomingAppointmentDetailActivity fails the
            // cast.
            injected = true;
            ((AppointmentDetailInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UpcomingAppointmentDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
