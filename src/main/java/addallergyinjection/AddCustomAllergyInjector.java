package addallergyinjection;

import com.draveno.patientportal.features.allergies.addallergies.AddCustomAllergyActivity;

/**
 * Component contract that fills the injected fields of AddCustomAllergyActivity.
 */
public interface AddCustomAllergyInjector {
    void injectAddCustomAllergyActivity(AddCustomAllergyActivity addCustomAllergyActivity);
}
