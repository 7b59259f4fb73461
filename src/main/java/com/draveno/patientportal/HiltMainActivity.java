/*
 * Abstract base for MainActivity. Its constructor adds a listener that injects the activity when a
 * context becomes available, which happens inside onCreate before MainActivity reads pushService.
 * The generated component is cast to MainActivityInjector, and the injected flag keeps injection
 * to a single run.
 */
package com.draveno.patientportal;

import android.content.Context;

import com.draveno.patientportal.core.activities.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link MainActivity} that injects it once a context is available.
 */
abstract class HiltMainActivity extends BaseActivity {

    HiltMainActivity() {
        initInjection();
    }

    /**
     * Initialized before the constructor body runs, so injectMembers sees false on its first call.
     */
    private boolean injected = false;

    private void initInjection() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        HiltMainActivity.this.injectMembers();
                    }
                });
    }

    /**
     * Injects this activity the first time it is called.
     */
    @Override
    protected void injectMembers() {
        // Checked and set before injecting; any later call returns without touching the fields.
        if (!injected) {
            injected = true;
            (( MainActivityInjector) ( (GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(( MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
