/*
 * Assigns the given AppPreferences directly to an AppointmentsFragment's settings field, so
 * injection code can fill that field from outside the fragment.
 */
package com.draveno.patientportal.features.appointments.fragments;

import app.portal.AppPreferences;

public abstract class AppointmentsFragmentMembersInjector
{
  public static void injectMembers(AppointmentsFragment instance, AppPreferences settings)
  {
    instance.settings = settings;
  }
}
