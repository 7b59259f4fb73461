package medicationinjection;

import com.draveno.patientportal.features.medications.editmedication.MedicationDetailActivity;

/**
 * Component contract that fills the injected fields of MedicationDetailActivity.
 */
public interface EditMedicationActivityInjector {
    void inject(MedicationDetailActivity medicationDetailActivity);
}
