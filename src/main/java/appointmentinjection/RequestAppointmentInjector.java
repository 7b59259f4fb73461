package appointmentinjection;

import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;

/**
 * Component contract that fills the injected fields of RequestAppointmentActivity.
 */
public interface RequestAppointmentInjector {
    void injectRequestAppointmentActivity(RequestAppointmentActivity requestAppointmentActivity);
}
