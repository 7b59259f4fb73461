package com.draveno.patientportal.features.mailNew.viewModels;

/**
 * The name abstract class for the SentViewModel
 */
public abstract class SentViewModelName {

  /**
   * Get the canonical name for SentViewModel
   */
  public static String getName() {
    // Kept as a literal, so renaming or moving SentViewModel means updating this string.
    return "com.draveno.patientportal.features.mailNew.viewModels.SentViewModel";
  }
}
