/*
 * Injects an allergies activity's dependencies at most once, when its context becomes available.
 * The constructor registers a context-available listener, and that listener calls injectMembers.
 * injectMembers sets a guard flag and then asks the activity's generated component to inject this
 * instance.
 */
package com.draveno.patientportal.features.allergies;

import android.content.Context;

import com.draveno.patientportal.core.activities.ReviewByPracticeActivity;
import com.draveno.patientportal.core.adapters.allergies.AllergiesAdapter;

import app.allergies.AllergiesScreen;
import app.allergies.AllergiesView;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that performs the Hilt member injection of {@link AllergiesActivity}.
 */
public abstract class Hilt_AllergiesActivity extends ReviewByPracticeActivity<AllergiesView, AllergiesScreen, AllergiesAdapter> {
    /**
     * Guard that turns injectMembers into a no-op after its first run. It is set before the
     * injector call, so a failed cast is not retried.
     */
    private boolean injected = false;

    /**
     * Registering here, in the constructor, puts the listener in place before any context exists.
     */
    Hilt_AllergiesActivity() {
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

            // This activity must be a GeneratedComponentManager whose component implements
            // AllergiesActivityInjector. Otherwise a cast throws ClassCastException.
            AllergiesActivityInjector injector =
                    (AllergiesActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
                            .generatedComponent();
            injector.injectAllergiesActivity((AllergiesActivity) UnsafeCasts.unsafeCast(
                    this
            ));
        }
    }
}
