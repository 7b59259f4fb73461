package activityinjectors;

import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity;

/**
 * Component contract that fills the injected fields of AddMedicationActivity.
 */
public interface AddMedicationActivityInjector {
    void injectAddMedicationActivity(AddMedicationActivity addMedicationActivity);
}
