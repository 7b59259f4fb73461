package com.draveno.patientportal.features.mailNew.viewModels;

/**
 * The name abstract class for the SentCCDAViewModel
 */
public abstract class SentCCDAViewModelName {

  /**
   * Get the canonical name for SentCCDAViewModel
   */
  public static String getName() {
    // Kept as a literal, so renaming or moving SentCCDAViewModel means updating this string.
    return "com.draveno.patientportal.features.mailNew.viewModels.SentCCDAViewModel";
  }
}
