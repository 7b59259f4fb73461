package allergydetailinjection;

import com.draveno.patientportal.features.allergies.editallergies.AllergyDetailActivity;

/**
 * Component contract that fills the injected fields of AllergyDetailActivity.
 */
public interface AllergyDetailInjector {
    void injectAllergyDetailActivity(AllergyDetailActivity allergyDetailActivity);
}
