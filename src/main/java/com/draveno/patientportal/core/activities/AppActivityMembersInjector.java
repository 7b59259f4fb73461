/*
 * Stores an EditableFormPresenter in an EditableFormActivity's public presenter field.
 */
package com.draveno.patientportal.core.activities;

import view.EditableFormPresenter;

public abstract class AppActivityMembersInjector {
  public static void injectField(EditableFormActivity instance, EditableFormPresenter field) {
    instance.presenter = field;
  }
}
