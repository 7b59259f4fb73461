/*
 * Presents one appointment on a detail screen that offers CCD documents. bindAppointment stores
 * the entity, builds an AppointmentUI through the mapper and pushes it to the attached view. The
 * getters then read the stored appointment for time zone, id, phone, date, reason and CCD file
 * names. bindAppointment must run before any getter, because until then the appointment field is
 * null.
 */
package appointment.ccd;

import appointment.detail.AppointmentDetailPresenter;
import appointment.detail.AppointmentDetailView;
import appointments.Appointment;
import appointments.AppointmentMapper;
import base.BasePresenter2;
import com.draveno.patientportal.core.extensions.DateExtensionsKt;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import java.util.Date;

import base.BaseView;

public class AppointmentCcdPresenter extends BasePresenter2<AppointmentDetailView> implements AppointmentDetailPresenter {

    private final AppointmentMapper uiMapper;
    /**
     * Set only by bindAppointment; every getter below dereferences it.
     */
    private Appointment appointment;

    public AppointmentCcdPresenter(AppointmentMapper uiMapper) {
        this.uiMapper = uiMapper;
    }

    /**
     * Returns the facility's formatted phone number, or an empty string when the facility, its
     * phone number or the formatted text is null.
     */
    private String formatFacilityPhone(AppointmentEntity appointmentEntity) {
        return facilityContainPhoneNumber(appointmentEntity) ?
                appointmentEntity.getFacility().getPhoneNumber().getFormattedPhoneNumber() : "";
    }

    /**
     * Checks each link of the chain in order, so the && stops before any null is dereferenced.
     */
    private Boolean facilityContainPhoneNumber(AppointmentEntity appointmentEntity) {
        return null != appointmentEntity.getFacility() &&
                null != appointmentEntity.getFacility().getPhoneNumber() &&
                null != appointmentEntity.getFacility().getPhoneNumber().getFormattedPhoneNumber();
    }

    @Override
    public String getTimeZone() {
        // Falls back to "UTC" when the appointment carries no zone.
        return appointment.getTimeZone() != null ? appointment.getTimeZone() : "UTC";
    }

    @Override
    public String getId() {
        return String.valueOf(appointment.getId());
    }

    @Override
    public String getCcdPdfFileName() {
        // Parses the stored date string, which must carry milliseconds and a numeric zone offset
        // to match this pattern.
        Date date = StringExtensionsKt.toDate(this.appointment.getAppointmentDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // The name is the fixed prefix, then the date as two-digit month-day-year in the
        // appointment's own time zone, then .pdf; getCcdXmlFileName builds the same name but ends
        // it with .xml.
        return "CCD for visit -  " + DateExtensionsKt.formatDateInTimeZone(
                date,
                "MM-dd-yy",
                appointment.getTimeZone()) + ".pdf";
    }

    @Override
    public String getPhoneNumber2() {
        // Unlike formatFacilityPhone, returns the unformatted number, or an empty string when any
        // link is null.
        return isFacilityContainsPhoneNumber2() ?
                appointment.getFacility().getPhoneNumber().getPhoneNumber() : "";
    }

    private Boolean isFacilityContainsPhoneNumber2() {
        return null != appointment.getFacility() &&
                null != appointment.getFacility().getPhoneNumber() &&
                null != appointment.getFacility().getPhoneNumber().getPhoneNumber();
    }

    @Override
    public String getAppointmentDate() {
        return appointment.getAppointmentDate();
    }

    @Override
    public String getVisitReason() {
        // Passes the same arguments as the reason lookup in bindAppointment.
        return uiMapper.resolveTitle(1, (AppointmentEntity) appointment);
    }

    @Override
    public void bindAppointment(AppointmentEntity response) {
        // Stored before building the UI, so the getters work even when no view is attached.
        appointment = response;

        AppointmentUI appointmentUI = new AppointmentUI();
        appointmentUI.setId(response.getId());
        appointmentUI.setReason(uiMapper.resolveTitle(1, response));
        uiMapper.fillDateFields(1, appointmentUI, response);
        // formatTimeAndReason reads the UI object, so it must follow the reason and date fields
        // set just above.
        appointmentUI.setAppointmentTimeReason(uiMapper.formatTimeAndReason(appointmentUI));

        // hasFacility is true when the entity has no facility; then the flag is false and name,
        // phone and address stay unset, otherwise all three are filled.
        if (hasFacility(response)) {
            appointmentUI.setHasFacility(false);
        } else {
            appointmentUI.setHasFacility(true);
            appointmentUI.setFacilityName(uiMapper.getFacilityName(response));
            appointmentUI.setPhoneAppointment(formatFacilityPhone(response));
            appointmentUI.setAddressAppointment(uiMapper.formatAddressBlock(response));
        }
        appointmentUI.setPhysicianName(uiMapper.formatPhysicianName(response));

        // Reads the view once, so the null check and the call use the same reference.
        BaseView currentView = view;
        if (currentView != null) {
            ((AppointmentDetailView) currentView).showAppointment(appointmentUI);
        }
    }

    /**
     * True only when getFacility() returns null.
     */
    private boolean hasFacility(AppointmentEntity response) {
        return null == response.getFacility();
    }

    @Override
    public String getCcdXmlFileName() {
        Date date = StringExtensionsKt.toDate(this.appointment.getAppointmentDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        return "CCD for visit -  " + DateExtensionsKt.formatDateInTimeZone(
                date,
                "MM-dd-yy",
                appointment.getTimeZone()) + ".xml";
    }
}
