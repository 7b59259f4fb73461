package ad;

import com.draveno.patientportal.features.pharmacies.activities.AddSureScriptPharmacy;

/**
 * Component contract that fills the injected fields of AddSureScriptPharmacy.
 */
public interface AddSureScriptPharmacyInjector {
    void injectAddSureScriptPharmacy(AddSureScriptPharmacy addSureScriptPharmacy);
}
