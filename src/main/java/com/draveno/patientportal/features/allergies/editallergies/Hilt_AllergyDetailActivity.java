/*
 * Injects the allergy detail form activity once its context is available, using a listener that
 * the constructor registers and a flag that limits injection to one run. The class passes
 * AllergyDetailContract as the type argument of EditableFormActivity.
 */
package com.draveno.patientportal.features.allergies.editallergies;

import android.content.Context;

import allergydetailinjection.AllergyDetailInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AllergyDetailActivity
        extends com.draveno.patientportal.core.activities.EditableFormActivity<allergydetail.AllergyDetailContract> {
    private boolean injected = false;

    Hilt_AllergyDetailActivity() {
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
            // The flag flips first, so any later context-available callback or direct
            // injectMembers call returns without touching the component.
            injected = true;

            AllergyDetailInjector injector =
                    (AllergyDetailInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectAllergyDetailActivity((AllergyDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
