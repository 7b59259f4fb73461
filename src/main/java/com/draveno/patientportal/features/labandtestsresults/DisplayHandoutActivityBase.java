/*
 * Runs member injection for DisplayHandoutActivity through the activity's generated component as
 * soon as the activity gets a context. The injected flag makes later calls do nothing, so fields
 * are set once per instance.
 */
package com.draveno.patientportal.features.labandtestsresults;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.pdf.PDFActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import documents.DisplayHandoutActivityComponent;

/**
 * Injects {@link DisplayHandoutActivity} once a context is available.
 */
public abstract class DisplayHandoutActivityBase extends PDFActivity {

    /**
     * Set before injecting, so any second call, from the listener or elsewhere, skips injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    DisplayHandoutActivityBase() {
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
            injected = true;
            ((DisplayHandoutActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectDisplayHandoutActivity((DisplayHandoutActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
