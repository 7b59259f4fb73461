/*
 * Performs one-time member injection for the custom-allergy text entry activity, triggered by a
 * listener that the constructor adds for context availability.
 */
package com.draveno.patientportal.features.allergies.addallergies;

import android.content.Context;

import addallergyinjection.AddCustomAllergyInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddCustomAllergyActivity
        extends com.draveno.patientportal.core.activities.TextEntryActivity {
    /**
     * Once true, injectMembers skips its work. It flips before the component lookup, so a failed
     * injection is never attempted twice.
     */
    private boolean injected = false;

    Hilt_AddCustomAllergyActivity() {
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

            // Both casts need this object to be a GeneratedComponentManager whose component
            // implements AddCustomAllergyInjector; otherwise a ClassCastException results.
            AddCustomAllergyInjector injector =
                    (AddCustomAllergyInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectAddCustomAllergyActivity((AddCustomAllergyActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
