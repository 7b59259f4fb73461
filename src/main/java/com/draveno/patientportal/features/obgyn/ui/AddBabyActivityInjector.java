/*
 * Injects the dependencies of an AddBabyActivity; AddBabyActivityBase.injectMembers calls it.
 */
package com.draveno.patientportal.features.obgyn.ui;

public interface AddBabyActivityInjector {
  void injectAddBabyActivity(AddBabyActivity addBabyActivity);
}
