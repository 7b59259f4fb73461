package com.draveno.patientportal.core.interfaces;

/**
 * Provides pages that can be refreshed.
 */
public interface PageProvider {

    /**
     * Called when the user refreshes a page.
     */
    void onPageRefresh();

}
