package com.draveno.patientportal.features.mailNew.viewModels;

/**
 * The name abstract class for the InboxViewModel
 */
public abstract class InboxViewModelName {

  /**
   * Get the canonical name for InboxViewModel
   */
  public static String getName() {
    // Kept as a literal, so renaming or moving InboxViewModel means updating this string.
    return "com.draveno.patientportal.features.mailNew.viewModels.InboxViewModel";
  }
}
