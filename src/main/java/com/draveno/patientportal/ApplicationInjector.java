package com.draveno.patientportal;

/**
 * Performs field injection on the {@link EMAApplication}.
 */
public interface ApplicationInjector {

    /**
     * Called once from HiltApplication.injectIfNeeded, before EMAApplication's onCreate body runs.
     */
    void injectEMAApplication(EMAApplication instance);
}
