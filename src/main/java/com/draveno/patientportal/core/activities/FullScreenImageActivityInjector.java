/*
 * Component contract FullScreenImageBaseActivity calls to inject a FullScreenImageActivity.
 */
package com.draveno.patientportal.core.activities;

public interface FullScreenImageActivityInjector {
    void injectFullScreenImageActivity(FullScreenImageActivity fullScreenImageActivity);
}
