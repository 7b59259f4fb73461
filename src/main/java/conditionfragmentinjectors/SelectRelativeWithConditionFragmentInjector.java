package conditionfragmentinjectors;

import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SelectRelativeWithConditionFragment;

/**
 * Component contract that fills the injected fields of SelectRelativeWithConditionFragment.
 */
public interface SelectRelativeWithConditionFragmentInjector {
    void injectSelectRelativeWithConditionFragment(SelectRelativeWithConditionFragment selectRelativeWithConditionFragment);
}
