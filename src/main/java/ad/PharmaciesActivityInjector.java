package ad;

import com.draveno.patientportal.features.pharmacies.activities.PharmaciesActivity;

/**
 * Component contract that fills the injected fields of PharmaciesActivity.
 */
public interface PharmaciesActivityInjector {
    void injectPharmaciesActivity(PharmaciesActivity pharmaciesActivity);
}
