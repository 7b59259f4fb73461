/*
 * Declares the call that injects members into a TermsOfServiceActivity instance.
 */
package com.draveno.patientportal.features.login.activities;

public interface TermsOfServiceActivityInjector {
    void inject(TermsOfServiceActivity activity);
}
