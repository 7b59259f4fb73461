package addconditioninjectors;

import com.draveno.patientportal.features.familyhistory.addcondition.AddCustomFamilyConditionActivity;

/**
 * Component contract that fills the injected fields of AddCustomFamilyConditionActivity.
 */
public interface AddCustomFamilyConditionActivityInjector {
    void injectAddCustomFamilyConditionActivity(AddCustomFamilyConditionActivity addCustomFamilyConditionActivity);
}
