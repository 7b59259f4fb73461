package conditionfragmentinjectors;

import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SearchFamilyConditionFragment;

/**
 * Component contract that fills the injected fields of SearchFamilyConditionFragment.
 */
public interface SearchFamilyConditionFragmentInjector {
    void injectSearchFamilyConditionFragment(SearchFamilyConditionFragment searchFamilyConditionFragment);
}
