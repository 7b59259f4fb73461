/*
 * Static setters that fill BaseActivity's two injected fields, which onCreate, onStart and onStop
 * dereference, so both must be set first.
 */
package com.draveno.patientportal.core.activities;

import app.portal.AppPreferences;

import com.draveno.patientportal.core.LogoutManager;

public abstract class BaseActivityMembersInjector {
  public static void injectSessionManager(BaseActivity instance, LogoutManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSecurityChecker(BaseActivity instance, AppPreferences securityChecker) {
    instance.securityChecker = securityChecker;
  }
}
