package appointment.detail;

import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import ui.base.BaseView2;

/**
 * The appointment detail screen as its presenter drives it.
 */
public interface AppointmentDetailView extends BaseView2 {
    void showAppointment(AppointmentUI appointment);
}
