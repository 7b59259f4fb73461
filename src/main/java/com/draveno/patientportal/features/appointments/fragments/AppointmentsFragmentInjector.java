/*
 * Declares the single injection hook that supplies an AppointmentsFragment with its dependencies.
 */
package com.draveno.patientportal.features.appointments.fragments;

public interface AppointmentsFragmentInjector
{
  void injectAppointmentsFragment(AppointmentsFragment fragment);
}
