package fragmentinjectors;

import com.draveno.patientportal.features.medications.addmedication.fragments.MedicationDosageFragment;

/**
 * Component contract that fills the injected fields of MedicationDosageFragment.
 */
public interface MedicationDosageFragmentInjector {
    void injectMedicationDosageFragment(MedicationDosageFragment medicationDosageFragment);
}
