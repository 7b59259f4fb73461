// Stand-in for the practice's server: the home and appointment endpoints - recent activity,
// online check-in tasks and their sections, upcoming appointments, visits, visit documents
// (PDF, CCD, CCDA XML, M2 XML), sending a visit's CCDA by Direct mail, staff search and
// appointment requests.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static practiceserver.Http.Access.PATIENT;

final class CareEndpoints {

    private static final String V3 = "/ema/ws/v3";
    private static final Pattern DIRECT_ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final List<String> WEEKDAYS = List.of("ANYDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY",
            "FRIDAY", "SATURDAY", "SUNDAY");
    private static final List<String> TIMES_OF_DAY = List.of("ANYTIME", "MORNING", "AFTERNOON", "EVENING");

    private CareEndpoints() {
    }

    static void register(PracticeServer s) {
        s.route("GET", V3 + "/patientPortal/recentActivity", PATIENT, CareEndpoints::recentActivity);
        s.route("GET", V3 + "/patient-online-check-in/tasks/in-progress", PATIENT, CareEndpoints::inProgressTasks);
        s.route("POST", V3 + "/patient-online-check-in/tasks/{taskId}/complete", PATIENT, CareEndpoints::completeTask);
        s.route("GET", V3 + "/patient-online-check-in/sections/task/{taskId}", PATIENT, CareEndpoints::intakeSections);
        s.route("GET", V3 + "/patientPortal/appointments/upcoming", PATIENT, CareEndpoints::upcomingAppointments);
        s.route("GET", V3 + "/patientPortal/visits", PATIENT, CareEndpoints::visits);
        s.route("GET", "/ema/xml/telemedicine/TelemedicineVisitsXML.action", PATIENT,
                r -> visitsXml(r, s.telemedicine()));
        s.route("GET", V3 + "/visits/{visitId}/document/VISIT", PATIENT,
                r -> Http.Reply.bytes("application/pdf", Documents.visitNotePdf(r.data, ownVisit(r))));
        s.route("GET", V3 + "/visits/{visitId}/ccd/inline", PATIENT,
                r -> Http.Reply.bytes("application/pdf", Documents.ccdPdf(r.data, ownVisit(r))));
        s.route("GET", V3 + "/visits/{visitId}/ccd/xml", PATIENT,
                r -> Http.Reply.text("application/xml;charset=UTF-8", Documents.ccdaXml(r.data, ownVisit(r))));
        s.route("POST", V3 + "/directmail/patient/{patientId}/send/visit/{visitId}/ccda", PATIENT, CareEndpoints::sendCcda);
        s.route("GET", V3 + "/directmail/patient/{patientId}/sent", PATIENT, CareEndpoints::sentDirectMail);
        s.route("GET", V3 + "/patientPortal/search/staff", PATIENT, CareEndpoints::searchStaff);
        s.route("POST", V3 + "/patientPortal/visitRequest", PATIENT, CareEndpoints::requestVisit);
        // Not called by the app: reads back the requests it sent.
        s.route("GET", V3 + "/patientPortal/visitRequest", PATIENT, CareEndpoints::visitRequests);
    }

    // ---------------------------------------------------------------- home

    /** The next appointments and the latest inbox messages, up to the given limits. */
    private static Http.Reply recentActivity(Http.Request r) {
        int appointmentLimit = r.queryInt("appointmentLimit", 3);
        int messageLimit = r.queryInt("messageLimit", 3);
        ZonedDateTime now = ZonedDateTime.now();
        List<PracticeData.Appointment> upcoming = new ArrayList<>();
        for (PracticeData.Appointment a : r.data.appointments(r.patient.id)) {
            if (!a.start.isBefore(now)) upcoming.add(a);
        }
        upcoming.sort(Comparator.comparing(a -> a.start));
        List<PracticeData.Message> messages = r.data.messages(r.patient.id);
        messages.sort(Comparator.comparing((PracticeData.Message m) -> m.received).reversed());

        JsonArray appointments = new JsonArray();
        for (PracticeData.Appointment a : upcoming.subList(0, Math.min(Math.max(0, appointmentLimit), upcoming.size()))) {
            appointments.add(Views.appointment(r.data, a));
        }
        JsonArray latest = new JsonArray();
        for (PracticeData.Message m : messages.subList(0, Math.min(Math.max(0, messageLimit), messages.size()))) {
            latest.add(Views.homeMessage(r.data, m));
        }
        JsonObject home = new JsonObject();
        home.add("appointments", appointments);
        home.add("messages", latest);
        return Http.Reply.json(home);
    }

    private static Http.Reply inProgressTasks(Http.Request r) {
        JsonArray tasks = new JsonArray();
        for (PracticeData.CheckInTask t : r.data.checkInTasks(r.patient.id)) {
            if ("IN_PROGRESS".equals(t.state)) tasks.add(Views.checkInTask(r.data, t));
        }
        return Http.Reply.json(tasks);
    }

    private static PracticeData.CheckInTask ownTask(Http.Request r) {
        PracticeData.CheckInTask t = r.data.checkInTask(r.intParam("taskId"));
        if (t == null || t.patientId != r.patient.id) throw Http.notFound("Check-in task " + r.param("taskId"));
        return t;
    }

    private static Http.Reply completeTask(Http.Request r) {
        PracticeData.CheckInTask t = ownTask(r);
        if (!"IN_PROGRESS".equals(t.state)) {
            throw new Http.Failure(409, "taskNotInProgress", "This check-in is already complete.");
        }
        r.data.completeCheckInTask(t);
        return Http.Reply.json(Views.checkInTask(r.data, t));
    }

    private static Http.Reply intakeSections(Http.Request r) {
        PracticeData.CheckInTask t = ownTask(r);
        JsonArray sections = new JsonArray();
        for (PracticeData.CheckInSection s : t.sections) {
            sections.add(Views.obj("sectionTitle", s.title, "subSections", new ArrayList<Object>(s.subSections)));
        }
        return Http.Reply.json(sections);
    }

    // ---------------------------------------------------------------- appointments and visits

    /** Appointments from the given moment on (now when absent), sorted and paged. */
    private static Http.Reply upcomingAppointments(Http.Request r) {
        ZonedDateTime from = parseMoment(r.query("from"));
        List<PracticeData.Appointment> list = new ArrayList<>();
        for (PracticeData.Appointment a : r.data.appointments(r.patient.id)) {
            if (!a.start.isBefore(from)) list.add(a);
        }
        Map<String, Comparator<PracticeData.Appointment>> fields = new HashMap<>();
        fields.put("appointmentDate", Comparator.comparing(a -> a.start));
        fields.put("date", Comparator.comparing(a -> a.start));
        fields.put("id", Comparator.comparingInt(a -> a.id));
        fields.put("reason", Comparator.comparing(a -> a.reason));
        JsonArray out = new JsonArray();
        for (PracticeData.Appointment a : Http.page(Http.sort(list, r, fields, "appointmentDate"), r)) {
            out.add(Views.appointment(r.data, a));
        }
        return Http.Reply.json(out);
    }

    /** The patient's visits that pass the "where" filter, sorted and paged. */
    private static Http.Reply visits(Http.Request r) {
        Predicate<Map<String, String>> where = RecordFilter.parse(r.query("where"));
        List<PracticeData.Visit> list = new ArrayList<>();
        for (PracticeData.Visit v : r.data.visits(r.patient.id)) {
            if (where.test(fields(v))) list.add(v);
        }
        Map<String, Comparator<PracticeData.Visit>> fields = new HashMap<>();
        fields.put("visitDate", Comparator.comparing(v -> v.date));
        fields.put("date", Comparator.comparing(v -> v.date));
        fields.put("id", Comparator.comparingInt(v -> v.id));
        JsonArray out = new JsonArray();
        for (PracticeData.Visit v : Http.page(Http.sort(list, r, fields, "visitDate"), r)) {
            out.add(Views.visit(r.data, v));
        }
        return Http.Reply.json(out);
    }

    /** The fields a visit filter may name. */
    private static Map<String, String> fields(PracticeData.Visit v) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(v.id));
        f.put("visitType", v.visitType);
        f.put("eVisitStatus", v.eVisitStatus);
        f.put("status", v.status);
        f.put("portalAccess", String.valueOf(v.portalAccess));
        f.put("finalized", String.valueOf(v.isFinalized()));
        f.put("date", Views.date(v.date));
        f.put("visitDate", Views.date(v.date));
        f.put("physician", String.valueOf(v.staffId));
        f.put("facility", String.valueOf(v.facilityId));
        f.put("isTelemedicine", String.valueOf(v.telemedicine));
        return f;
    }

    /** ?getByVisitId&visitId=N gives that visit; ?pid=N the patient's telemedicine visits. */
    private static Http.Reply visitsXml(Http.Request r, TelemedicineRecords telemedicine) {
        List<PracticeData.Visit> visits = new ArrayList<>();
        if (r.hasQuery("visitId")) {
            PracticeData.Visit v = r.data.visit(r.queryInt("visitId", -1));
            if (v == null || v.patientId != r.patient.id) throw Http.notFound("Visit " + r.query("visitId"));
            visits.add(v);
        } else if (r.hasQuery("pid")) {
            String pid = r.query("pid");
            if (!pid.equals(String.valueOf(r.patient.id)) && !pid.equals(r.patient.encryptedId)) {
                throw new Http.Failure(403, "accessDenied", "You may not access another patient's records.");
            }
            for (PracticeData.Visit v : r.data.visits(r.patient.id)) {
                if (v.telemedicine) visits.add(v);
            }
        } else {
            throw Http.badRequest("Give visitId or pid.");
        }
        return Http.Reply.text("application/xml;charset=UTF-8", Documents.m2Visits(r.data, r.patient, visits, telemedicine));
    }

    private static PracticeData.Visit ownVisit(Http.Request r) {
        PracticeData.Visit v = r.data.visit(r.intParam("visitId"));
        if (v == null || v.patientId != r.patient.id || !v.portalAccess) throw Http.notFound("Visit " + r.param("visitId"));
        return v;
    }

    // ---------------------------------------------------------------- Direct mail

    private static Http.Reply sendCcda(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        PracticeData.Visit v = ownVisit(r);
        if (!v.isFinalized()) {
            throw new Http.Failure(409, "visitNotFinalized", "Only a finalized visit's summary can be sent.");
        }
        JsonObject body = r.jsonObject();
        String recipient = string(body, "recipient");
        String subject = string(body, "subject");
        String messageBody = string(body, "messageBody");
        if (recipient == null || !DIRECT_ADDRESS.matcher(recipient.trim()).matches()) {
            throw Http.badRequest("Enter a valid Direct address for the recipient.");
        }
        if (subject == null || subject.isBlank()) {
            throw Http.badRequest("Enter a subject.");
        }
        PracticeData.SentMail m = r.data.addSentMail(p.id, v.id, recipient.trim(), subject,
                messageBody == null ? "" : messageBody);
        return Http.Reply.json(Views.sentMail(r.data, m));
    }

    private static Http.Reply sentDirectMail(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        Map<String, Comparator<PracticeData.SentMail>> fields = new HashMap<>();
        fields.put("deliveryDate", Comparator.comparing((PracticeData.SentMail m) -> m.deliveryDate)
                .thenComparingInt(m -> m.id));
        fields.put("id", Comparator.comparingInt(m -> m.id));
        fields.put("subject", Comparator.comparing(m -> m.subject));
        JsonArray out = new JsonArray();
        for (PracticeData.SentMail m : Http.page(Http.sort(r.data.sentMail(p.id), r, fields, "deliveryDate"), r)) {
            out.add(Views.sentMail(r.data, m));
        }
        return Http.Reply.json(out);
    }

    // ---------------------------------------------------------------- staff and requests

    /** Staff whose name or username contains the term, of the given tier (any when blank). */
    private static Http.Reply searchStaff(Http.Request r) {
        String term = r.query("term") == null ? "" : r.query("term").trim().toLowerCase(Locale.ROOT);
        String tier = r.query("tier") == null ? "" : r.query("tier").trim();
        List<PracticeData.Staff> list = new ArrayList<>();
        for (PracticeData.Staff s : r.data.allStaff()) {
            String haystack = (s.firstName + " " + s.lastName + " " + s.username).toLowerCase(Locale.ROOT);
            boolean tierMatches = tier.isEmpty() || tier.equalsIgnoreCase("ALL") || tier.equalsIgnoreCase(s.tier);
            if (tierMatches && (term.isEmpty() || haystack.contains(term))) list.add(s);
        }
        Map<String, Comparator<PracticeData.Staff>> fields = new HashMap<>();
        Comparator<PracticeData.Staff> byLastName = Comparator.comparing((PracticeData.Staff s) -> s.lastName)
                .thenComparing(s -> s.firstName);
        fields.put("lastName", byLastName);
        fields.put("name", byLastName);
        fields.put("firstName", Comparator.comparing((PracticeData.Staff s) -> s.firstName).thenComparing(s -> s.lastName));
        fields.put("id", Comparator.comparingInt(s -> s.id));
        JsonArray out = new JsonArray();
        for (PracticeData.Staff s : Http.page(Http.sort(list, r, fields, "lastName"), r)) {
            out.add(Views.staff(s));
        }
        return Http.Reply.json(out);
    }

    /** Stores the appointment request (AppointmentVisitDTO) and answers with it. */
    private static Http.Reply requestVisit(Http.Request r) {
        if (!r.data.requestAppointmentEnabled) {
            throw new Http.Failure(403, "requestAppointmentDisabled", "Your practice does not take appointment requests online.");
        }
        JsonObject body = r.jsonObject();
        String appointmentType = string(body, "appointmentType");
        String timeOfDay = string(body, "timeOfDay");
        String visitType = string(body, "visitType");
        JsonElement provider = body.get("providerId");
        if (provider == null || provider.isJsonNull()) throw Http.badRequest("Choose a provider.");
        int providerId;
        try {
            providerId = provider.getAsInt();
        } catch (RuntimeException e) {
            throw Http.badRequest("Choose a provider.");
        }
        PracticeData.Staff staff = r.data.staff(providerId);
        if (staff == null) throw Http.badRequest("Choose a provider.");
        if (appointmentType == null || appointmentType.isBlank()) throw Http.badRequest("Choose the type of appointment.");
        if (timeOfDay != null && !timeOfDay.isBlank() && !TIMES_OF_DAY.contains(timeOfDay.trim().toUpperCase(Locale.ROOT))) {
            throw Http.badRequest("Unknown time of day: " + timeOfDay);
        }
        List<String> weekdays = new ArrayList<>();
        JsonElement days = body.get("weekdays");
        if (days != null && days.isJsonArray()) {
            for (JsonElement d : days.getAsJsonArray()) {
                String day = d.getAsString().trim().toUpperCase(Locale.ROOT);
                if (!WEEKDAYS.contains(day)) throw Http.badRequest("Unknown weekday: " + d.getAsString());
                weekdays.add(day);
            }
        }
        if (weekdays.isEmpty()) throw Http.badRequest("Choose at least one day.");
        PracticeData.VisitRequest req = r.data.addVisitRequest(r.patient.id, appointmentType.trim(), providerId,
                timeOfDay, visitType, weekdays);
        return Http.Reply.json(Views.visitRequest(req));
    }

    private static Http.Reply visitRequests(Http.Request r) {
        JsonArray out = new JsonArray();
        for (PracticeData.VisitRequest req : r.data.visitRequests(r.patient.id)) out.add(Views.visitRequest(req));
        return Http.Reply.json(out);
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The app's date (yyyy-MM-dd'T'HH:mm:ss.SSSZ, ISO with offset, or yyyy-MM-dd); now when absent. */
    static ZonedDateTime parseMoment(String s) {
        if (s == null || s.isBlank()) return ZonedDateTime.now();
        // A '+' of the offset sent unencoded arrives as a space.
        s = s.trim().replace(' ', '+');
        try {
            return ZonedDateTime.parse(s, Views.DATE);
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return OffsetDateTime.parse(s).toZonedDateTime();
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return ZonedDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US));
        } catch (DateTimeParseException ignored) {
            // try the next form
        }
        try {
            return LocalDate.parse(s.length() >= 10 ? s.substring(0, 10) : s).atStartOfDay(ZoneId.of("UTC"));
        } catch (DateTimeParseException e) {
            throw Http.badRequest("'" + s + "' is not a valid date.");
        }
    }
}
