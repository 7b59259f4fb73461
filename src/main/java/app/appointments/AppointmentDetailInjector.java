/*
 * Injection contract whose implementations fill the dependencies of the upcoming appointment
 * detail screen.
 */
package app.appointments;

import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity;

public interface AppointmentDetailInjector {
    void inject(UpcomingAppointmentDetailActivity upcomingAppointmentDetailActivity);
}
