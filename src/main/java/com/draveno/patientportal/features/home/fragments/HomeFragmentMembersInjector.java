/*
 * Static helper that writes the given preferences object into HomeFragment's session field.
 */
package com.draveno.patientportal.features.home.fragments;

import app.portal.AppPreferences;

public abstract class HomeFragmentMembersInjector {

  public static void injectSession(HomeFragment instance, AppPreferences session) {
    instance.session = session;
  }

}
