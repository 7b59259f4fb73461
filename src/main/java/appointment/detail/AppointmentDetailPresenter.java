package appointment.detail;

import com.draveno.patientportal.core.model.appointments.AppointmentEntity;

import view.MvpPresenter;

/**
 * Presenter of the appointment detail screen: holds the appointment shown and answers the values
 * its actions (call, map, visit note, CCD) need.
 */
public interface AppointmentDetailPresenter extends MvpPresenter {
    void bindAppointment(AppointmentEntity appointment);

    String getId();

    String getAppointmentDate();

    String getTimeZone();

    String getVisitReason();

    String getPhoneNumber2();

    String getCcdPdfFileName();

    String getCcdXmlFileName();

    void attachView(AppointmentDetailView view);

    void detachView();
}
