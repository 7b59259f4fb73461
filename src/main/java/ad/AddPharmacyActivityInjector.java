package ad;

import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyActivity;

/**
 * Component contract that fills the injected fields of AddPharmacyActivity.
 */
public interface AddPharmacyActivityInjector {
    void injectAddPharmacyActivity(AddPharmacyActivity addPharmacyActivity);
}
