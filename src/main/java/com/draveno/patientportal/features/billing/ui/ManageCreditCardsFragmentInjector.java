/*
 * Receives a ManageCreditCardsFragment; Hilt_ManageCreditCardsFragment.injectOnce calls it once
 * per instance.
 */
package com.draveno.patientportal.features.billing.ui;

public interface ManageCreditCardsFragmentInjector {

    void inject(ManageCreditCardsFragment fragment);
}
