package allergyfragmentinjection;

import com.draveno.patientportal.features.allergies.addallergies.fragments.SelectAllergyReactionsFragment;

/**
 * Component contract that fills the injected fields of SelectAllergyReactionsFragment.
 */
public interface SelectAllergyReactionsInjector {
    void injectSelectAllergyReactionsFragment(SelectAllergyReactionsFragment selectAllergyReactionsFragment);
}
