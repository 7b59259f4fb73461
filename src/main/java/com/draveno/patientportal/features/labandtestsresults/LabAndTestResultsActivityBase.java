/*
 * Injects LabAndTestResultsActivity from its generated component when a context first becomes
 * available. Only the first call to injectMembers does anything, because the flag is set on that
 * first pass.
 */
package com.draveno.patientportal.features.labandtestsresults;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import documents.LabAndTestResultsActivityComponent;

/**
 * Injects {@link LabAndTestResultsActivity} once a context is available.
 */
public abstract class LabAndTestResultsActivityBase extends BaseActivity {

    /**
     * Becomes true on the first injection and is never reset, so the fields are set once per
     * activity instance.
     */
    private boolean injected = false;

    LabAndTestResultsActivityBase() {
        super();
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
            // The flag is set before the casts; if a cast fails, a later call will not try again.
            injected = true;
            ((LabAndTestResultsActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectLabAndTestResultsActivity((LabAndTestResultsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
