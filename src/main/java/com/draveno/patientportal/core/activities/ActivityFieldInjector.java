/*
 * Stores a CustomTextProvider in a TextEntryActivity's public presenter field.
 */
package com.draveno.patientportal.core.activities;

import view.CustomTextProvider;

public abstract class ActivityFieldInjector {
  public static void injectField(TextEntryActivity instance, CustomTextProvider field) {
    instance.presenter = field;
  }
}
