/*
 * Callback a component implements to inject an HPIQuestionFragment's members.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

public interface HPIQuestionFragmentInjector {
  void injectHPIQuestionFragment(HPIQuestionFragment hPIQuestionFragment);
}
