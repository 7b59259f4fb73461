package com.draveno.patientportal;

/**
 * Performs field injection on a {@link HomePortalActivity}.
 */
public interface HomePortalActivityInjector {

    /**
     * Called once per activity from HiltHomePortalActivity.inject, guarded by its flag.
     */
    void injectHomePortalActivity(HomePortalActivity instance);
}
