/*
 * Stores the injected MvpPresenter as a StepsWizardActivity's stepController.
 */
package com.draveno.patientportal.core.activities;

import view.MvpPresenter;

public abstract class StepsWizardMembersInjector {
  public static void injectStepController(StepsWizardActivity instance, MvpPresenter stepController) {
    instance.stepController = stepController;
  }
}
