package fragmentinjectors;

import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationStatusFragment;

/**
 * Component contract that fills the injected fields of MedicationStatusFragment.
 */
public interface MedicationStatusFragmentInjector {
    void injectMedicationStatusFragment(MedicationStatusFragment medicationStatusFragment);
}
