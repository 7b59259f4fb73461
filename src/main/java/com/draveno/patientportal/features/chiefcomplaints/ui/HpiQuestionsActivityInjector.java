/*
 * Callback a component implements to inject an HpiQuestionsActivity's members.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

public interface HpiQuestionsActivityInjector {
  void injectHpiQuestionsActivity(HpiQuestionsActivity hpiQuestionsActivity);
}
