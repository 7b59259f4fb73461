/*
 * Contract that Hilt_InsuranceVerificationFragment calls to inject an
 * InsuranceVerificationFragment.
 */
package com.draveno.patientportal.features.insurance;

public interface InsuranceVerificationFragmentInjector {
    void injectInsuranceVerificationFragment(InsuranceVerificationFragment fragment);
}
