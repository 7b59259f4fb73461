/*
 * Callbacks a child screen uses to ask its parent to book, list or reschedule appointments, or to
 * report a selection.
 */
package com.draveno.patientportal.features.appointments.interfaces.listener;

import appointments.RefreshListener;

public interface ParentFragmentListener {

    void onBookAppointment();

    void onViewAllAppointments();

    void onRescheduleAppointment();

    void onAppointmentSelected(RefreshListener listener);
}
