/*
 * Component contract that GeneratedComponentActivity calls to fill a BaseActivity's fields.
 */
package com.draveno.patientportal.core.activities;

public interface BaseActivityInjector {
    void injectBaseActivity(BaseActivity baseActivity);
}
