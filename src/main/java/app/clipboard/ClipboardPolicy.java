package app.clipboard;

import base.BasePresenter;

import app.portal.AppPreferences;

/**
 * Class which holds the ClipboardPolicy.
 */

public class ClipboardPolicy extends BasePresenter {

  private AppPreferences featureFlags;

  public ClipboardPolicy(AppPreferences featureFlags) {
    this.featureFlags = featureFlags;
  }

  /**
   * @return true if Clipboard permission is allowed.
   */
  public boolean isClipboardAllowed(String path) {
    // Both the permission for the path and CUSTOM_CLIPBOARD_POCKET_PATIENT are required; if either
    // is missing, this returns false.
    return featureFlags.hasPermission(path) && featureFlags.hasPermission(
        "CUSTOM_CLIPBOARD_POCKET_PATIENT");
  }

  /**
   * @return true if the given feature is enabled.
   */
  public boolean isPocketAllowed(String path) {
    // Only the feature flag is checked here; no permission is needed.
    return featureFlags.isFeatureEnabled(path);
  }
}
