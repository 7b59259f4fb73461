/*
 * Injects a given SentCCDAFragment's members from the component.
 */
package com.draveno.patientportal.features.mailNew.ui;

public interface SentCCDAFragmentInjector {
    void injectSentCCDAFragment(SentCCDAFragment sentCCDAFragment);
}
