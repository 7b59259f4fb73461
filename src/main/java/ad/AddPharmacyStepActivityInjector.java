package ad;

import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyStepActivity;

/**
 * Component contract that fills the injected fields of AddPharmacyStepActivity.
 */
public interface AddPharmacyStepActivityInjector {
    void injectAddPharmacyStepActivity(AddPharmacyStepActivity addPharmacyStepActivity);
}
