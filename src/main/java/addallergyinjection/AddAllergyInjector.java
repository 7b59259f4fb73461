package addallergyinjection;

import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity;

/**
 * Component contract that fills the injected fields of AddAllergyActivity.
 */
public interface AddAllergyInjector {
    void injectAddAllergyActivity(AddAllergyActivity addAllergyActivity);
}
