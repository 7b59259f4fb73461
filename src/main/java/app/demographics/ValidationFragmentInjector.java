/*
 * Declares one method that receives a DemographicsValidationFragment; implementations decide what
 * to attach it to.
 */
package app.demographics;

import com.draveno.patientportal.features.demographics.fragments.DemographicsValidationFragment;

public interface ValidationFragmentInjector {
    void attachFragment(DemographicsValidationFragment demographicsValidationFragment);
}
