/*
 * Turns Appointment records and AppointmentUI rows into display text for titles, times, addresses,
 * physicians and facilities. visitTypeCode maps eVisit to 3 and everything else to 2, and
 * fillDateFields uses that code to decide whether a clock time is shown. Date work goes through
 * the injected DateFormatter, so the exact formats depend on its implementation.
 */
package app.appointments2;

import com.draveno.patientportal.core.model.appointments.AppointmentUI;
import com.draveno.patientportal.core.model.home.wsdata.AppointmentTypeEntity;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO;

import appointments.Appointment;
import appointments.AppointmentMapper;

import java.util.Date;
import java.util.Locale;

import app.rules.DateFormatter;

public class AppointmentFormatter implements AppointmentMapper {
    private DateFormatter dates;

    public AppointmentFormatter(DateFormatter dateFormatter) {
        this.dates = dateFormatter;
    }

    @Override
    public String resolveTitle(int apyType, Appointment appointment) {
        // Falls back in order: the type name, then the reason, then the first HPI response title.
        // The generic label is used only when apyType is 1, otherwise the result is empty. An
        // empty reason still wins because only null is tested.
        final AppointmentTypeEntity type = appointment.getAppointmentType();
        if (type != null && type.getName() != null) {
            return type.getName();
        } else if (appointment.getReason() != null) {
            return appointment.getReason();
        } else if (appointment.getHpiResponses() != null && !appointment.getHpiResponses().isEmpty()) {
            return appointment.getHpiResponses().get(0).getTitle();
        } else if (apyType == 1) {
            return "Appointment";
        }
        return "";
    }

    @Override
    public int visitTypeCode(Appointment apy) {
        return ("eVisit".equals(apy.getVisitType()) ? 3
                : 2);
    }

    @Override
    public String formatTimeAndReason(AppointmentUI apy) {

        String appointmentTime = apy.getAppointmentTime();
        String reason = apy.getReason();
        String appointmentTimeAndReason;
        // Empty strings mean absent. When both parts are present the result reads like 2:30 PM EST
        // - Follow-up; with no time it is the reason alone, otherwise the time alone.
        if (!"".equals(appointmentTime) && !"".equals(reason)) {
            appointmentTimeAndReason = String.format("%s - %s", appointmentTime, reason);
        } else if ("".equals(appointmentTime)) {
            appointmentTimeAndReason = reason;
        } else {
            appointmentTimeAndReason = String.format("%s", appointmentTime);
        }
        return appointmentTimeAndReason;
    }

    @Override
    public void fillDateFields(int visitType, AppointmentUI apy, Appointment appointment) {
        final String timeZone = appointment.getTimeZone();
        // Without a date, the UI fields are left untouched.
        if (appointment.getAppointmentDate() != null) {
            final Date dt = dates.parseDate(appointment.getAppointmentDate(), timeZone);
            final String time;
            // Code 3 is visitTypeCode's eVisit code, and those rows get no clock time.
            if (visitType == 3) {
                time = "";
            } else {
                String formatted = dates.formatLocalized(dt, timeZone);
                String formatRelative = dates.formatInZone(dt, timeZone);
                // With DateFormatterAdapter, this reads like 2:30 PM EST.
                time = String.format("%s %s", formatted, formatRelative);
            }
            apy.setAppointmentTime(time);
            apy.setAppointmentDay(dates.formatRelative(dt, timeZone));
            // The month text is upper-cased with the device locale, and the human label is
            // requested without the day of month.
            apy.setAppointmentMonth(dates.formatPattern(dt, timeZone).toUpperCase(Locale.getDefault()));
            apy.setAppointmentHumanTime(dates.formatWithOptions(dt, timeZone, false));
        }
    }

    @Override
    public String formatAddressLine(Appointment apy) {
        if (apy.getFacility() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        final AddressDTO address = apy.getFacility().getAddress();
        if (address != null) {
            // Parts are joined with comma-space whether or not they are present, whereas
            // formatAddressBlock skips missing parts.
            sb.append(address.getStreet1());
            sb.append(", ");
            sb.append(address.getCity());
            sb.append(", ");
            sb.append(address.getState());
            sb.append(", ");
            sb.append(address.getZipcode());
        }
        return sb.toString();
    }

    @Override
    public String formatAddressBlock(Appointment apy) {
        if (apy.getFacility() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        final AddressDTO address = apy.getFacility().getAddress();
        if (address != null) {
            // Each separator is written only with its part. For street A, no street2, city C,
            // state S and zip Z, the result is A, a line break, then C, S Z; a missing state gives
            // C, Z.
            appendIfPresent(sb, address.getStreet1(), "\n");
            appendIfPresent(sb, address.getStreet2(), "\n");
            appendIfPresent(sb, address.getCity(), ", ");
            appendIfPresent(sb, address.getState(), " ");
            appendIfPresent(sb, address.getZipcode(), "");
        }
        return sb.toString();
    }

    private void appendIfPresent(StringBuilder sb, String str, String suffix) {
        // Null and empty parts are skipped together with their suffix.
        if (str != null && !str.isEmpty()) {
            sb.append(str);
            sb.append(suffix);
        }
    }

    @Override
    public String formatPhysicianName(Appointment apy) {
        final PhysicianEntity physician = apy.getPhysician();
        String physicianInfo;
        // Both first and last name are required, otherwise the result is empty; a non-null suffix
        // follows after a space.
        if (physician == null || physician.getFirstName() == null || physician.getLastName() == null) {
            physicianInfo = "";
        } else {
            String name = String.format("%s %s", physician.getFirstName(), physician.getLastName());
            if (physician.getSuffix() != null) {
                name = String.format("%s %s", name, physician.getSuffix());
            }
            physicianInfo = name;
        }
        return physicianInfo;
    }

    @Override
    public String getFacilityName(Appointment apy) {
        String facilityName;
        if (apy.getFacility() == null || apy.getFacility().getName() == null) {
            facilityName = "";
        } else {
            facilityName = apy.getFacility().getName();
            // The facility name eVisit is displayed as Virtual Check-In; a missing facility or
            // name gives an empty string.
            if ("eVisit".equals(facilityName)) {
                facilityName = "Virtual Check-In";
            }
        }
        return facilityName;
    }
}
