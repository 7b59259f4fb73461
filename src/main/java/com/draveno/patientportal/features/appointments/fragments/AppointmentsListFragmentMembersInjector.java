/*
 * Assigns the given AppointmentPresenter directly to an AppointmentsListFragment's presenter
 * field, so injection code can fill that field from outside the fragment.
 */
package com.draveno.patientportal.features.appointments.fragments;

import g9.AppointmentPresenter;

public abstract class AppointmentsListFragmentMembersInjector
{
  public static void injectMembers(AppointmentsListFragment instance,
    AppointmentPresenter presenter)
  {
    instance.presenter = presenter;
  }
}
