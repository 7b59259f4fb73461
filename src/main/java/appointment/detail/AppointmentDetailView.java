package appointment.detail;

import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import base.BaseView;

/**
 * The appointment detail screen as its presenter drives it.
 */
public interface AppointmentDetailView extends BaseView {
    void showAppointment(AppointmentUI appointment);
}
