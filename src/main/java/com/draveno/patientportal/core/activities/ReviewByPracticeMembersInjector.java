package com.draveno.patientportal.core.activities;

import view.CustomClipboardDialogUtils;

/**
 * Static setter for field injection that writes straight to the activity field.
 */
public abstract class ReviewByPracticeMembersInjector {
  public static void injectReviewField(
      ReviewByPracticeActivity instance, CustomClipboardDialogUtils reviewField) {
    // The list's presenter: pull-to-refresh asks it to reload.
    instance.presenter = reviewField;
  }
}
