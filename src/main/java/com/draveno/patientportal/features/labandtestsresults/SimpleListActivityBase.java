/*
 * Fills the injected fields of SimpleListActivity from the activity's generated component once a
 * context is available. injectMembers is guarded by a flag, so repeated calls inject only once.
 */
package com.draveno.patientportal.features.labandtestsresults;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import documents.SimpleListActivityComponent;

/**
 * Injects {@link SimpleListActivity} once a context is available.
 */
public abstract class SimpleListActivityBase extends BaseActivity {

    /**
     * True after the first injection; later calls to injectMembers return without doing anything.
     */
    private boolean injected = false;

    /**
     * Package-private constructor: only this package's classes can subclass it.
     */
    SimpleListActivityBase() {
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
            ((SimpleListActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectSimpleListActivity((SimpleListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
