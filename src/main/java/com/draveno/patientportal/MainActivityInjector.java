package com.draveno.patientportal;

/**
 * Performs field injection on a {@link MainActivity}.
 */
public interface MainActivityInjector {

    /**
     * Called once per activity from HiltMainActivity.inject, guarded by its flag.
     */
    void injectMainActivity(MainActivity instance);
}
