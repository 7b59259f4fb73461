package activityinjectors;

import com.draveno.patientportal.features.medications.addmedication.AddCustomMedicationActivity;

/**
 * Component contract that fills the injected fields of AddCustomMedicationActivity.
 */
public interface AddCustomMedicationActivityInjector {
    void injectAddCustomMedicationActivity(AddCustomMedicationActivity addCustomMedicationActivity);
}
