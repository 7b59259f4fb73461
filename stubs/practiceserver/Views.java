// Stand-in for the practice's server: renders the stored records as the JSON the app reads
// (the @SerializedName keys of com.draveno.patientportal.core.model.**).
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/** JSON views of the records. Dates use the app's format, yyyy-MM-dd'T'HH:mm:ss.SSSZ. */
final class Views {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    private Views() {
    }

    static String date(ZonedDateTime t) {
        return t == null ? null : DATE.format(t);
    }

    /** An object from key, value pairs; values are JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) a.add(value(item));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The error shape the app reads: a LoginEntity with one message. */
    static JsonObject error(String key, String message) {
        return obj("success", false, "userId", 0,
                "messages", List.of(obj("key", key, "message", message)));
    }

    static JsonObject physician(PracticeData.Staff s) {
        if (s == null) return null;
        return obj("id", s.id, "firstName", s.firstName, "lastName", s.lastName,
                "name", s.firstName + " " + s.lastName, "suffix", s.suffix, "userRole", s.role);
    }

    /** The physician of a check-in task (tasks.Physician). */
    static JsonObject taskPhysician(PracticeData.Staff s) {
        return obj("id", s.id, "firstName", s.firstName, "lastName", s.lastName,
                "name", s.firstName + " " + s.lastName, "fullName", s.fullName(), "middleName", null,
                "suffix", s.suffix, "username", s.username);
    }

    static JsonObject staff(PracticeData.Staff s) {
        return obj("id", s.id, "firstName", s.firstName, "lastName", s.lastName, "middleName", null,
                "suffix", s.suffix, "name", s.firstName + " " + s.lastName,
                "firstNameLastName", s.firstName + " " + s.lastName, "fullNameComplete", s.fullName(),
                "username", s.username, "npi", s.npi, "userRole", s.role, "tier", s.tier,
                "role", obj("name", s.role, "tier", s.tier));
    }

    static JsonObject facility(PracticeData.Facility f) {
        if (f == null) return null;
        String formatted = "(" + f.phone.substring(0, 3) + ") " + f.phone.substring(3, 6) + "-" + f.phone.substring(6);
        return obj("facilityId", f.id, "name", f.name, "timeZone", f.timeZone.getId(),
                "address", obj("id", f.id, "addressType", "OFFICE_BUSINESS", "street1", f.street1,
                        "city", f.city, "state", f.state, "zipcode", f.zipcode, "country", "US"),
                "workPhoneNumber", obj("formattedPhoneNumber", formatted, "phoneNumber", f.phone,
                        "phoneNumberType", "WORK"));
    }

    /** A facility as the check-in task and Direct mail attachments carry it (attachments.Facility). */
    static JsonObject shortFacility(PracticeData.Facility f) {
        return obj("id", f.id, "facilityId", f.id, "primaryFacility", f.id == 301, "name", f.name,
                "timeZone", f.timeZone.getId());
    }

    static JsonObject appointment(PracticeData data, PracticeData.Appointment a) {
        return obj("id", a.id, "appointmentDate", date(a.start), "reason", a.reason,
                "appointmentType", obj("name", a.typeName, "defaultDuration", a.durationMinutes,
                        "abbreviation", a.typeAbbreviation),
                "physician", physician(data.staff(a.staffId)),
                "facility", facility(data.facility(a.facilityId)));
    }

    static JsonObject visit(PracticeData data, PracticeData.Visit v) {
        return obj("id", v.id, "visitDate", date(v.date), "visitType", v.visitType,
                "physician", physician(data.staff(v.staffId)),
                "facility", facility(data.facility(v.facilityId)),
                "unreadMessageCount", v.unreadMessageCount, "hpiResponses", List.of(),
                "finalized", v.isFinalized());
    }

    static JsonObject homeMessage(PracticeData data, PracticeData.Message m) {
        PracticeData.Staff author = data.staff(m.authorStaffId);
        PracticeData.Patient patient = data.patient(m.patientId);
        JsonObject to = obj("id", patient.id, "type", "PATIENT", "firstName", patient.firstName,
                "lastName", patient.lastName, "suffix", null, "nickName", null, "dob", null, "mrn", null,
                "groupName", "");
        return obj("id", m.id, "subject", m.subject, "messageBody", m.body, "authorId", author.id,
                "authorName", author.fullName(), "authorType", "STAFF", "hasFileAttachments", false,
                "isDraft", false, "received", date(m.received), "priority", m.priority,
                "to", List.of(to), "cc", List.of());
    }

    static JsonObject checkInTask(PracticeData data, PracticeData.CheckInTask t) {
        PracticeData.Appointment a = data.appointment(t.appointmentId);
        PracticeData.Facility f = data.facility(a.facilityId);
        JsonArray subtasks = new JsonArray();
        for (PracticeData.CheckInSection s : t.sections) {
            subtasks.add(obj("id", s.subtaskId, "completionDate", date(s.completionDate),
                    "section", s.title, "status", s.status));
        }
        String appointmentId = String.valueOf(a.id);
        JsonObject task = obj("id", t.id, "objectLockVersion", 0, "type", "PATIENT_ONLINE_CHECK_IN",
                "status", obj("typedState", t.state, "state", t.state, "typedStateType", "PatientOnlineCheckInState"),
                "metadata", obj("name", "ONLINE_CHECK_IN", "id", t.id, "objectLockVersion", 0,
                        "visit", obj("appointment", obj("id", appointmentId), "medicalDomain", data.medicalDomain)));
        return obj("id", t.id, "objectLockVersion", 0, "task", task, "patientOnlineCheckInSubtask", subtasks,
                "physician", taskPhysician(data.staff(a.staffId)), "appointmentDate", date(a.start),
                "appointmentId", appointmentId, "facility", shortFacility(f),
                "medicalDomainFromVisit", obj("key", data.medicalDomain, "value", "Dermatology"));
    }

    static JsonObject visitRequest(PracticeData.VisitRequest r) {
        return obj("id", r.id, "appointmentType", r.appointmentType, "providerId", r.providerId,
                "timeOfDay", r.timeOfDay, "visitType", r.visitType, "weekdays", r.weekdays,
                "dateRequested", date(r.dateRequested), "status", r.status);
    }

    static JsonObject sentMail(PracticeData data, PracticeData.SentMail m) {
        PracticeData.Visit v = data.visit(m.visitId);
        PracticeData.Facility f = data.facility(v.facilityId);
        JsonObject visit = obj("id", v.id, "medicalDomain", v.medicalDomain,
                "visitTypeLabel", "PATIENT_CREATED_VISIT".equals(v.visitType) ? "eVisit" : "Office Visit",
                "copyForward", false, "visitDate", date(v.date), "facility", shortFacility(f),
                "visitType", v.visitType);
        JsonObject chartNote = obj("id", v.id, "noteCreatedDate", date(v.date), "noteType", "VISIT_NOTE",
                "noteStatus", v.status, "visit", visit);
        return obj("id", m.id, "hasAttachment", true, "subject", m.subject, "messageBody", m.messageBody,
                "directAddress", m.directAddress, "deliveryDate", date(m.deliveryDate),
                "directSentMailAttachments", List.of(obj("id", m.id * 10 + 1, "chartNote", chartNote)));
    }
}
