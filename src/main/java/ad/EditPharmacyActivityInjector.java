package ad;

import com.draveno.patientportal.features.pharmacies.activities.EditPharmacyActivity;

/**
 * Component contract that fills the injected fields of EditPharmacyActivity.
 */
public interface EditPharmacyActivityInjector {
    void injectEditPharmacyActivity(EditPharmacyActivity editPharmacyActivity);
}
