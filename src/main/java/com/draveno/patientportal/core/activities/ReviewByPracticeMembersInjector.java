package com.draveno.patientportal.core.activities;

import view.CustomClipboardDialogUtils;

/**
 * Static setter for field injection that writes straight to the activity field.
 */
public abstract class ReviewByPracticeMembersInjector {
  public static void injectReviewField(
      ReviewByPracticeActivity instance, CustomClipboardDialogUtils reviewField) {
    // This writes clipboardUtils, whatever the method and parameter names say.
    instance.clipboardUtils = reviewField;
  }
}
