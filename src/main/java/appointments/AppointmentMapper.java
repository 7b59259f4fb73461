package appointments;

import com.draveno.patientportal.core.model.appointments.AppointmentUI;

/**
 * Turns an appointment or visit into the strings and codes an appointment row shows.
 */
public interface AppointmentMapper {
    String resolveTitle(int apyType, Appointment appointment);

    int visitTypeCode(Appointment apy);

    String formatTimeAndReason(AppointmentUI apy);

    void fillDateFields(int visitType, AppointmentUI apy, Appointment appointment);

    String formatAddressLine(Appointment apy);

    String formatAddressBlock(Appointment apy);

    String formatPhysicianName(Appointment apy);

    String getFacilityName(Appointment apy);
}
