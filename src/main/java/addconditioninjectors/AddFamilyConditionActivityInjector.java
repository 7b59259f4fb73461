package addconditioninjectors;

import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity;

/**
 * Component contract that fills the injected fields of AddFamilyConditionActivity.
 */
public interface AddFamilyConditionActivityInjector {
    void injectAddFamilyConditionActivity(AddFamilyConditionActivity addFamilyConditionActivity);
}
