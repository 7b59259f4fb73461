/*
 * Wires a DemographicsValidationPresenter into a DemographicsValidationFragment by assigning the
 * fragment's presenter field directly from a static helper; the holder class is abstract and keeps
 * no state.
 */
package app.demographics;

import com.draveno.patientportal.features.demographics.fragments.DemographicsValidationFragment;

import contract.DemographicsValidationPresenter;

public abstract class ValidationFragmentBinder {

    // Injects the presenter into the fragment.
    public static void attachPresenter(DemographicsValidationFragment demographicsValidationFragment,
                                       DemographicsValidationPresenter demographicsValidationPresenter) {
        demographicsValidationFragment.demographicsValidationPresenter = demographicsValidationPresenter;
    }
}
