package allergyfragmentinjection;

import com.draveno.patientportal.features.allergies.addallergies.fragments.SearchAllergyFragment;

/**
 * Component contract that fills the injected fields of SearchAllergyFragment.
 */
public interface SearchAllergyInjector {
    void injectSearchAllergyFragment(SearchAllergyFragment searchAllergyFragment);
}
