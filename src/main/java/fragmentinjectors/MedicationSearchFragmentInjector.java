package fragmentinjectors;

import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationSearchFragment;

/**
 * Component contract that fills the injected fields of MedicationSearchFragment.
 */
public interface MedicationSearchFragmentInjector {
    void injectMedicationSearchFragment(MedicationSearchFragment medicationSearchFragment);
}
