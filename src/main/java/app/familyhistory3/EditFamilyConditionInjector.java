/*
 * Declares one inject operation that takes an EditFamilyConditionActivity to supply its
 * dependencies.
 */
package app.familyhistory3;

import com.draveno.patientportal.features.familyhistory.editcondition.EditFamilyConditionActivity;

public interface EditFamilyConditionInjector {
  void inject(EditFamilyConditionActivity editFamilyConditionActivity);
}
