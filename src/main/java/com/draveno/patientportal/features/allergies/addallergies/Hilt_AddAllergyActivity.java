/*
 * Injects the add-allergy wizard activity's dependencies at most once, starting from a
 * context-available listener that the constructor registers.
 */
package com.draveno.patientportal.features.allergies.addallergies;

import android.content.Context;

import addallergyinjection.AddAllergyInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddAllergyActivity
        extends com.draveno.patientportal.core.activities.StepsWizardActivity {
    /**
     * Set to true on the first injectMembers call, before injection runs, so later calls from the
     * listener or a subclass do nothing.
     */
    private boolean injected = false;

    Hilt_AddAllergyActivity() {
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
            // The generated component must implement AddAllergyInjector, or the cast throws
            // ClassCastException.
            injected = true;
            ((AddAllergyInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectAddAllergyActivity(
                            (AddAllergyActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
