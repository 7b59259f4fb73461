/*
 * Declares the single injection hook that supplies an AppointmentsListFragment with its
 * dependencies.
 */
package com.draveno.patientportal.features.appointments.fragments;

public interface AppointmentsListFragmentInjector
{
  void injectAppointmentsListFragment(AppointmentsListFragment fragment);
}
