/*
 * Assigns a given presenter straight to the presenter field of the upcoming appointment detail
 * screen, replacing any presenter already set there.
 */
package app.appointments;

import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity;

import appointment.detail.AppointmentDetailPresenter;

public abstract class AppointmentDetailInjectionHelper {

    public static void injectPresenter(UpcomingAppointmentDetailActivity appointmentDetailActivity, AppointmentDetailPresenter presenter) {
        appointmentDetailActivity.presenter = presenter;
    }
}
