// Stand-in for the practice's server: the in-memory data store it serves from (accounts,
// patients, staff, facilities, appointments, visits, messages, check-in tasks), with seed data,
// and what the app sends (visit requests, sent CCDAs, GDPR answers, my-info changes, secure
// messages and their per-recipient flags).
package practiceserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One practice ("firm") with its accounts and records. Every method is synchronized: the server
 * handles requests on several threads.
 */
public final class PracticeData {

    // ---------------------------------------------------------------- records

    public enum AccountKind { PATIENT, STAFF }

    public static final class Account {
        public final String username;
        public String password;
        public final AccountKind kind;
        /** Patient id for patient accounts, staff id for staff accounts. */
        public final int userId;
        public boolean disabled;
        public boolean passwordExpired;
        /** Token of the SMS link for easy login; null when none was sent. */
        public String easyLoginToken;
        public boolean easyLoginTokenExpired;

        Account(String username, String password, AccountKind kind, int userId) {
            this.username = username;
            this.password = password;
            this.kind = kind;
            this.userId = userId;
        }
    }

    public static final class Patient {
        public final int id;
        public final String encryptedId;
        public final String firstName;
        public final String lastName;
        public final LocalDate dateOfBirth;
        public final String sex;
        /** The my-info record as the app reads and writes it (PPMyInfoDTO keys). */
        public JsonObject info;
        /** YES, NO, OTHER or UNANSWERED. */
        public String gdprAnswer;
        /** The terms-of-service acceptances the app sent (agreement type, platform, build). */
        public final List<JsonObject> termsAccepted = new ArrayList<>();
        /** restricted, unrestricted or undetermined: set by the practice. */
        public String gdprRestrictedState;
        /** The video meeting the practice has open for this patient (Chime join info), or null. */
        public JsonObject availableMeeting;

        Patient(int id, String firstName, String lastName, LocalDate dateOfBirth, String sex) {
            this.id = id;
            this.encryptedId = "ep" + Integer.toHexString(id * 7919) + "x" + id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.dateOfBirth = dateOfBirth;
            this.sex = sex;
        }
    }

    public static final class Staff {
        public final int id;
        public final String firstName;
        public final String lastName;
        public final String suffix;
        public final String role;
        public final String tier;
        public final String username;
        public final String npi;

        Staff(int id, String firstName, String lastName, String suffix, String role, String tier,
              String username, String npi) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.suffix = suffix;
            this.role = role;
            this.tier = tier;
            this.username = username;
            this.npi = npi;
        }

        public String fullName() {
            return firstName + " " + lastName + (suffix == null ? "" : ", " + suffix);
        }
    }

    public static final class Facility {
        public final int id;
        public final String name;
        public final ZoneId timeZone;
        public final String street1;
        public final String city;
        public final String state;
        public final String zipcode;
        public final String phone;

        Facility(int id, String name, String timeZone, String street1, String city, String state,
                 String zipcode, String phone) {
            this.id = id;
            this.name = name;
            this.timeZone = ZoneId.of(timeZone);
            this.street1 = street1;
            this.city = city;
            this.state = state;
            this.zipcode = zipcode;
            this.phone = phone;
        }
    }

    public static final class Appointment {
        public final int id;
        public final int patientId;
        public final int staffId;
        public final int facilityId;
        public final ZonedDateTime start;
        public final String typeName;
        public final String typeAbbreviation;
        public final int durationMinutes;
        public final String reason;

        Appointment(int id, int patientId, int staffId, int facilityId, ZonedDateTime start,
                    String typeName, String typeAbbreviation, int durationMinutes, String reason) {
            this.id = id;
            this.patientId = patientId;
            this.staffId = staffId;
            this.facilityId = facilityId;
            this.start = start;
            this.typeName = typeName;
            this.typeAbbreviation = typeAbbreviation;
            this.durationMinutes = durationMinutes;
            this.reason = reason;
        }
    }

    public static final class Visit {
        public final int id;
        public final int patientId;
        public final int staffId;
        public final int facilityId;
        public final ZonedDateTime date;
        /** VISIT or PATIENT_CREATED_VISIT. */
        public final String visitType;
        /** For patient-created visits: COMPLETED or IN_PROGRESS; null otherwise. */
        public final String eVisitStatus;
        /** FINAL once the note is finalized, else SIGNED_OFF or OPEN. */
        public final String status;
        public final boolean portalAccess;
        public final boolean telemedicine;
        public final String medicalDomain;
        public final String chiefComplaint;
        public final String assessment;
        public final int unreadMessageCount;

        Visit(int id, int patientId, int staffId, int facilityId, ZonedDateTime date, String visitType,
              String eVisitStatus, String status, boolean portalAccess, boolean telemedicine,
              String chiefComplaint, String assessment, int unreadMessageCount) {
            this.id = id;
            this.patientId = patientId;
            this.staffId = staffId;
            this.facilityId = facilityId;
            this.date = date;
            this.visitType = visitType;
            this.eVisitStatus = eVisitStatus;
            this.status = status;
            this.portalAccess = portalAccess;
            this.telemedicine = telemedicine;
            this.medicalDomain = "DERMATOLOGY";
            this.chiefComplaint = chiefComplaint;
            this.assessment = assessment;
            this.unreadMessageCount = unreadMessageCount;
        }

        public boolean isFinalized() {
            return "FINAL".equals(status);
        }
    }

    /** A secure-message recipient: a patient or a staff member (MelvovelRecipientType PATIENT, STAFF). */
    public static final class Recipient {
        public final String type;
        public final int id;

        Recipient(String type, int id) {
            this.type = type;
            this.id = id;
        }

        String key() {
            return type + ":" + id;
        }
    }

    /** One recipient's flags on a message (MelvovelRecipientFlags); each recipient has their own. */
    public static final class RecipientFlags {
        public final int id;
        public final Recipient recipient;
        public boolean read;
        public boolean archived;
        public boolean flagged;
        /** A MessageCategoryColor name (RED, BLUE...) or null. */
        public String categoryColor;
        public final ZonedDateTime created;
        public ZonedDateTime modified;

        RecipientFlags(int id, Recipient recipient, ZonedDateTime created) {
            this.id = id;
            this.recipient = recipient;
            this.created = created;
            this.modified = created;
        }
    }

    /**
     * A secure message. Either the practice wrote it to the patient (authorStaffId is the author)
     * or the patient sent it to staff (fromPatient, authorStaffId 0). patientId is the patient
     * whose mailbox holds it: the recipient of the one, the author of the other.
     */
    public static final class Message {
        public final int id;
        public final int patientId;
        public final int authorStaffId;
        public final boolean fromPatient;
        public final String subject;
        public final String body;
        public final ZonedDateTime received;
        public final String priority;
        public final List<Recipient> to;
        public final List<Recipient> cc;
        /** The message this one replies to, or null. */
        public final Integer refMessageMainId;
        /** Each recipient's flags, by Recipient.key(). */
        public final Map<String, RecipientFlags> flags = new LinkedHashMap<>();

        Message(int id, int patientId, int authorStaffId, String subject, String body,
                ZonedDateTime received, String priority) {
            this(id, patientId, authorStaffId, false, subject, body, received, priority,
                    List.of(new Recipient("PATIENT", patientId)), List.of(), null);
        }

        Message(int id, int patientId, int authorStaffId, boolean fromPatient, String subject, String body,
                ZonedDateTime received, String priority, List<Recipient> to, List<Recipient> cc,
                Integer refMessageMainId) {
            this.id = id;
            this.patientId = patientId;
            this.authorStaffId = authorStaffId;
            this.fromPatient = fromPatient;
            this.subject = subject;
            this.body = body;
            this.received = received;
            this.priority = priority;
            this.to = Collections.unmodifiableList(new ArrayList<>(to));
            this.cc = Collections.unmodifiableList(new ArrayList<>(cc));
            this.refMessageMainId = refMessageMainId;
        }

        /** The flags of the given recipient, or null when they are not a recipient. */
        public RecipientFlags flagsOf(String type, int id) {
            return flags.get(type + ":" + id);
        }
    }

    /** One section of a check-in (ONLINE_CHECK_IN, MEDICAL_INTAKE...) with its sub-sections. */
    public static final class CheckInSection {
        public final int subtaskId;
        public final String title;
        public final List<String> subSections;
        /** IN_PROGRESS or COMPLETE. */
        public String status = "IN_PROGRESS";
        public ZonedDateTime completionDate;

        CheckInSection(int subtaskId, String title, List<String> subSections) {
            this.subtaskId = subtaskId;
            this.title = title;
            this.subSections = subSections;
        }
    }

    public static final class CheckInTask {
        public final int id;
        public final int patientId;
        public final int appointmentId;
        public final List<CheckInSection> sections = new ArrayList<>();
        /** IN_PROGRESS until the patient completes the check-in, then COMPLETE. */
        public String state = "IN_PROGRESS";

        CheckInTask(int id, int patientId, int appointmentId) {
            this.id = id;
            this.patientId = patientId;
            this.appointmentId = appointmentId;
        }
    }

    /** An appointment request the patient sent (AppointmentVisitDTO), as stored. */
    public static final class VisitRequest {
        public final int id;
        public final int patientId;
        public final String appointmentType;
        public final int providerId;
        public final String timeOfDay;
        public final String visitType;
        public final List<String> weekdays;
        public final ZonedDateTime dateRequested;
        public String status = "PENDING";

        VisitRequest(int id, int patientId, String appointmentType, int providerId, String timeOfDay,
                     String visitType, List<String> weekdays, ZonedDateTime dateRequested) {
            this.id = id;
            this.patientId = patientId;
            this.appointmentType = appointmentType;
            this.providerId = providerId;
            this.timeOfDay = timeOfDay;
            this.visitType = visitType;
            this.weekdays = weekdays;
            this.dateRequested = dateRequested;
        }
    }

    /** A visit's CCDA the patient sent by Direct mail. */
    public static final class SentMail {
        public final int id;
        public final int patientId;
        public final int visitId;
        public final String directAddress;
        public final String subject;
        public final String messageBody;
        public final ZonedDateTime deliveryDate;

        SentMail(int id, int patientId, int visitId, String directAddress, String subject,
                 String messageBody, ZonedDateTime deliveryDate) {
            this.id = id;
            this.patientId = patientId;
            this.visitId = visitId;
            this.directAddress = directAddress;
            this.subject = subject;
            this.messageBody = messageBody;
            this.deliveryDate = deliveryDate;
        }
    }

    public static final class FeatureFlag {
        public final String name;
        public final String groupKey;
        public boolean status;

        FeatureFlag(String name, String groupKey, boolean status) {
            this.name = name;
            this.groupKey = groupKey;
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- the practice

    public String firmName = "Riverside Dermatology";
    public String medicalDomain = "DERMATOLOGY";
    public boolean telemedicineEnabled = true;
    public boolean videoStreamingEnabled = true;
    public boolean maverickMasterEnabled = false;
    /** Minimum app version the practice accepts; the app is 7.6.0. */
    public String mobileAppVersion = "7.0.0";
    public boolean mobileAppForceUpdate = false;
    public int autoLogoutIntervalMinutes = 30;
    public boolean requestAppointmentEnabled = true;
    public boolean requestRefillEnabled = true;
    public boolean upcomingAppointmentsDisplay = true;
    public boolean billingStatementsEnabled = true;
    public boolean onlineCheckInEnabled = true;
    /** Password resets, audit log, data sharing, OAuth codes and result attachments (AccountRecords). */
    public final AccountRecords accountRecords = new AccountRecords();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Patient> patients = new LinkedHashMap<>();
    private final Map<Integer, Staff> staff = new LinkedHashMap<>();
    private final Map<Integer, Facility> facilities = new LinkedHashMap<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<CheckInTask> checkInTasks = new ArrayList<>();
    private final List<VisitRequest> visitRequests = new ArrayList<>();
    private final List<SentMail> sentMail = new ArrayList<>();
    private final List<FeatureFlag> featureFlags = new ArrayList<>();
    /** Session cookie value to the account it was issued to. */
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(9000);

    // ---------------------------------------------------------------- seed

    /** The practice with its seed data, dated around the present moment. */
    public static PracticeData seeded() {
        PracticeData d = new PracticeData();
        d.seed(ZonedDateTime.now(ZoneId.of("America/New_York")));
        return d;
    }

    private void seed(ZonedDateTime now) {
        featureFlags.add(new FeatureFlag("POCKET_PATIENT", "PATIENT_PORTAL", true));
        featureFlags.add(new FeatureFlag("ONLINE_CHECK_IN", "PATIENT_PORTAL", true));
        featureFlags.add(new FeatureFlag("PRACTICE_VIDEO_CHAT_CONSENT", "TELEMEDICINE", true));
        featureFlags.add(new FeatureFlag("VIDEO_STREAM_PATIENT_SURVEY", "TELEMEDICINE", false));
        featureFlags.add(new FeatureFlag("OBGYN_OB_PE_ENHANCEMENTS", "OBGYN", false));
        featureFlags.add(new FeatureFlag("OB_HX_REMOVE_DATE_REQUIREMENTS", "OBGYN", false));

        Facility main = addFacility(new Facility(301, "Riverside Dermatology - Main Street",
                "America/New_York", "120 Main Street", "Springfield", "NJ", "07081", "9735550140"));
        Facility lakeside = addFacility(new Facility(302, "Riverside Dermatology - Lakeside",
                "America/Chicago", "45 Lakeshore Drive", "Evanston", "IL", "60201", "8475550187"));

        Staff patel = addStaff(new Staff(201, "Anita", "Patel", "MD", "DOCTOR", "TIER_3", "apatel", "1487654321"));
        Staff reed = addStaff(new Staff(202, "Marcus", "Reed", "DO", "DOCTOR", "TIER_3", "mreed", "1598765432"));
        Staff ortiz = addStaff(new Staff(203, "Lena", "Ortiz", "NP", "NURSE_PRACTITIONER", "TIER_3", "lortiz", "1609876543"));
        Staff turner = addStaff(new Staff(204, "Sam", "Turner", "RN", "NURSE", "TIER_2", "sturner", null));

        Patient jane = addPatient(new Patient(1001, "Jane", "Smith", LocalDate.of(1985, 4, 12), "FEMALE"),
                "jane.smith@example.com", "5551230001", "18 Elm Street", "Springfield", "NJ", "07081");
        jane.gdprAnswer = "NO";
        jane.gdprRestrictedState = "unrestricted";
        Account a = addAccount(new Account("jsmith", "Derm2026!", AccountKind.PATIENT, jane.id));
        a.easyLoginToken = "SMS-JSMITH-2026";

        Patient robert = addPatient(new Patient(1002, "Robert", "Lopez", LocalDate.of(1972, 11, 3), "MALE"),
                "robert.lopez@example.com", "5551230002", "7 Birch Lane", "Evanston", "IL", "60201");
        robert.gdprAnswer = "UNANSWERED";
        robert.gdprRestrictedState = "undetermined";
        a = addAccount(new Account("rlopez", "Clinic2026!", AccountKind.PATIENT, robert.id));
        a.easyLoginToken = "SMS-RLOPEZ-2026";

        Patient mei = addPatient(new Patient(1003, "Mei", "Wong", LocalDate.of(1990, 1, 22), "FEMALE"),
                "mei.wong@example.com", "5551230003", "300 Cedar Avenue", "Springfield", "NJ", "07081");
        mei.gdprAnswer = "NO";
        mei.gdprRestrictedState = "unrestricted";
        a = addAccount(new Account("mwong", "Portal2026!", AccountKind.PATIENT, mei.id));
        a.disabled = true;

        Patient tom = addPatient(new Patient(1004, "Tom", "Keller", LocalDate.of(1968, 7, 30), "MALE"),
                "tom.keller@example.com", "5551230004", "52 Oak Court", "Springfield", "NJ", "07081");
        tom.gdprAnswer = "NO";
        tom.gdprRestrictedState = "unrestricted";
        a = addAccount(new Account("tkeller", "Expired2026!", AccountKind.PATIENT, tom.id));
        a.passwordExpired = true;
        a.easyLoginToken = "SMS-TKELLER-OLD";
        a.easyLoginTokenExpired = true;

        addAccount(new Account("apatel", "Staff2026!", AccountKind.STAFF, patel.id));

        // Appointments: upcoming ones stay upcoming whenever the server starts.
        Appointment janeNext = addAppointment(new Appointment(5101, jane.id, patel.id, main.id,
                at(now.plusDays(2), main, 9, 30), "Follow Up", "FU", 15, "Follow-up on eczema treatment"));
        addAppointment(new Appointment(5102, jane.id, ortiz.id, main.id,
                at(now.plusDays(16), main, 14, 0), "Full Body Skin Exam", "FBSE", 30, "Annual skin check"));
        addAppointment(new Appointment(5103, jane.id, patel.id, main.id,
                at(now.minusDays(21), main, 10, 15), "Follow Up", "FU", 15, "Eczema flare"));
        addAppointment(new Appointment(5201, robert.id, reed.id, lakeside.id,
                at(now.plusDays(5), lakeside, 11, 0), "New Patient", "NP", 30, "Mole on left shoulder"));
        addAppointment(new Appointment(5401, tom.id, patel.id, main.id,
                at(now.plusDays(8), main, 8, 45), "Procedure", "PROC", 45, "Cyst removal"));

        // Visits: finalized portal visits, one not yet final, one hidden from the portal, e-visits.
        addVisit(new Visit(6101, jane.id, patel.id, main.id, at(now.minusDays(21), main, 10, 15), "VISIT",
                null, "FINAL", true, false, "Eczema flare on both forearms",
                "Atopic dermatitis, moderate. Triamcinolone 0.1% cream twice daily for 2 weeks; fragrance-free moisturizer.", 0));
        addVisit(new Visit(6102, jane.id, ortiz.id, main.id, at(now.minusDays(140), main, 13, 30), "VISIT",
                null, "FINAL", true, false, "Annual full body skin exam",
                "No suspicious lesions. Seborrheic keratoses on back, benign. Return in 12 months.", 0));
        addVisit(new Visit(6103, jane.id, patel.id, main.id, at(now.minusDays(3), main, 15, 0), "VISIT",
                null, "SIGNED_OFF", true, false, "Rash on neck", "Note not finalized yet.", 0));
        addVisit(new Visit(6104, jane.id, patel.id, main.id, at(now.minusDays(60), main, 9, 0), "VISIT",
                null, "FINAL", false, false, "Biopsy follow-up", "Hidden from the portal by the practice.", 0));
        addVisit(new Visit(6105, jane.id, patel.id, main.id, at(now.minusDays(10), main, 16, 20),
                "PATIENT_CREATED_VISIT", "COMPLETED", "FINAL", true, true, "Photo of itchy patch on ankle",
                "Likely contact dermatitis. Hydrocortisone 1% for 7 days; avoid new detergent.", 1));
        addVisit(new Visit(6106, jane.id, patel.id, main.id, at(now.minusDays(1), main, 12, 0),
                "PATIENT_CREATED_VISIT", "IN_PROGRESS", "OPEN", true, true, "Question about sunscreen",
                "Awaiting provider reply.", 2));
        addVisit(new Visit(6201, robert.id, reed.id, lakeside.id, at(now.minusDays(45), lakeside, 10, 0), "VISIT",
                null, "FINAL", true, false, "Acne on back",
                "Acne vulgaris. Benzoyl peroxide wash daily; recheck in 8 weeks.", 0));
        addVisit(new Visit(6401, tom.id, patel.id, main.id, at(now.minusDays(30), main, 8, 30), "VISIT",
                null, "FINAL", true, false, "Cyst on upper back", "Epidermoid cyst; excision scheduled.", 0));

        addMessage(new Message(7101, jane.id, patel.id, "Your biopsy results",
                "Hi Jane, your biopsy came back benign. No further treatment is needed. - Dr. Patel",
                now.minusDays(4).truncatedTo(ChronoUnit.MINUTES), "NORMAL"));
        addMessage(new Message(7102, jane.id, ortiz.id, "Appointment reminder",
                "This is a reminder of your upcoming skin exam. Please arrive 15 minutes early.",
                now.minusDays(1).truncatedTo(ChronoUnit.MINUTES), "NORMAL"));
        Message prescription = addMessage(new Message(7103, jane.id, patel.id, "Prescription sent",
                "Your triamcinolone prescription was sent to your preferred pharmacy.",
                now.minusDays(20).truncatedTo(ChronoUnit.MINUTES), "HIGH"));
        prescription.flagsOf("PATIENT", jane.id).read = true;
        // A referral to Patel with Jane on Cc, so her own flags are not the first recipient's.
        addMessage(new Message(7104, jane.id, ortiz.id, false, "Referral for a skin check",
                "Dr. Patel, please see Jane for a full skin check. Jane, Dr. Patel's office will call you.",
                now.minusDays(30).truncatedTo(ChronoUnit.MINUTES), "NORMAL",
                List.of(new Recipient("STAFF", patel.id)), List.of(new Recipient("PATIENT", jane.id)), null));
        // Messages Jane sent earlier (her Sent box): a reply to 7103, and one to Ortiz with Turner on Cc.
        addMessage(new Message(7151, jane.id, 0, true, "RE: Prescription sent",
                "Thank you. Should I keep using the cream once the rash has cleared? - Jane",
                now.minusDays(19).truncatedTo(ChronoUnit.MINUTES), "NORMAL",
                List.of(new Recipient("STAFF", patel.id)), List.of(), 7103));
        addMessage(new Message(7152, jane.id, 0, true, "Moving my skin exam",
                "Could my skin exam be moved to a morning? Any weekday works for me. - Jane Smith",
                now.minusDays(6).truncatedTo(ChronoUnit.MINUTES), "NORMAL",
                List.of(new Recipient("STAFF", ortiz.id)), List.of(new Recipient("STAFF", turner.id)), null));
        addMessage(new Message(7201, robert.id, reed.id, "Welcome to the practice",
                "Welcome, Robert. Please complete your medical history before your first visit.",
                now.minusDays(2).truncatedTo(ChronoUnit.MINUTES), "NORMAL"));

        CheckInTask task = addCheckInTask(new CheckInTask(8101, jane.id, janeNext.id));
        task.sections.add(new CheckInSection(8111, "ONLINE_CHECK_IN",
                new ArrayList<>(List.of("DEMOGRAPHICS", "INSURANCE", "PHARMACY", "CONSENTS", "PAYMENTS"))));
        task.sections.add(new CheckInSection(8112, "MEDICAL_INTAKE", new ArrayList<>(List.of("MEDICATIONS",
                "ALLERGIES", "FAMILY_HISTORY", "SOCIAL_HISTORY", "SPECIALTY_SPECIFIC_HISTORY"))));
        task.sections.add(new CheckInSection(8113, "CC_HPI", new ArrayList<>()));
        task.sections.add(new CheckInSection(8114, "NOTIFY_WHEN_ARRIVE", new ArrayList<>()));
        task = addCheckInTask(new CheckInTask(8201, robert.id, 5201));
        task.sections.add(new CheckInSection(8211, "ONLINE_CHECK_IN",
                new ArrayList<>(List.of("DEMOGRAPHICS", "INSURANCE"))));

        robert.availableMeeting = chimeMeeting(robert, reed);
    }

    private static ZonedDateTime at(ZonedDateTime day, Facility facility, int hour, int minute) {
        return ZonedDateTime.of(day.withZoneSameInstant(facility.timeZone).toLocalDate(),
                LocalTime.of(hour, minute), facility.timeZone);
    }

    /** Join info for an open video meeting, in the shape of Chime's CreateMeeting/CreateAttendee. */
    private static JsonObject chimeMeeting(Patient patient, Staff provider) {
        // The meeting id, attendee id and join token are name-based UUIDs built from the patient
        // id, so a given patient always gets the same three values. Chime's CreateMeeting and
        // CreateAttendee return newly generated ids and tokens on each call. They also give live
        // media endpoints in place of the placeholder hosts used below.
        String meetingId = UUID.nameUUIDFromBytes(("meeting-" + patient.id).getBytes()).toString();
        JsonObject placement = new JsonObject();
        String host = "https://meetings.chime.invalid/" + meetingId;
        placement.addProperty("AudioHostUrl", "audio.chime.invalid:3478");
        placement.addProperty("AudioFallbackUrl", "wss://audio.chime.invalid/" + meetingId);
        placement.addProperty("SignalingUrl", "wss://signal.chime.invalid/control/" + meetingId);
        placement.addProperty("TurnControlUrl", host + "/turn");
        placement.addProperty("EventIngestionUrl", host + "/events");
        JsonObject meeting = new JsonObject();
        meeting.addProperty("MeetingId", meetingId);
        meeting.addProperty("ExternalMeetingId", "visit-" + patient.id + "-" + provider.id);
        meeting.addProperty("MediaRegion", "us-east-1");
        meeting.add("MediaPlacement", placement);
        JsonObject attendee = new JsonObject();
        attendee.addProperty("AttendeeId", UUID.nameUUIDFromBytes(("attendee-" + patient.id).getBytes()).toString());
        // The name the meeting shows, then '#' and the patient's id (the app shows what is before '#').
        attendee.addProperty("ExternalUserId", patient.firstName + " " + patient.lastName + "#" + patient.encryptedId);
        attendee.addProperty("JoinToken", UUID.nameUUIDFromBytes(("token-" + patient.id).getBytes()).toString());
        JsonObject join = new JsonObject();
        join.add("Meeting", meeting);
        join.add("Attendee", attendee);
        return join;
    }

    private Facility addFacility(Facility f) {
        facilities.put(f.id, f);
        return f;
    }

    private Staff addStaff(Staff s) {
        staff.put(s.id, s);
        return s;
    }

    private Patient addPatient(Patient p, String email, String cell, String street, String city,
                               String state, String zip) {
        JsonObject info = new JsonObject();
        info.addProperty("id", p.id);
        info.addProperty("encryptedId", p.encryptedId);
        info.addProperty("patientId", p.id);
        info.addProperty("firstName", p.firstName);
        info.addProperty("lastName", p.lastName);
        info.addProperty("sex", p.sex);
        info.addProperty("dateOfBirth", Views.date(p.dateOfBirth.atStartOfDay(ZoneId.of("America/New_York"))));
        info.addProperty("email", email);
        info.addProperty("cellPhoneNumber", cell);
        info.addProperty("street1", street);
        info.addProperty("city", city);
        info.addProperty("state", state);
        info.addProperty("zipcode", zip);
        info.addProperty("country", "United_States_of_America");
        info.addProperty("languagePreference", "English");
        info.addProperty("allowLeaveMessage", true);
        info.addProperty("hasPmsId", true);
        info.addProperty("deceased", false);
        info.addProperty("welcomeText", "Welcome to the " + firmName + " patient portal.");
        p.info = info;
        patients.put(p.id, p);
        return p;
    }

    private Account addAccount(Account a) {
        accounts.put(a.username.toLowerCase(Locale.ROOT), a);
        return a;
    }

    private Appointment addAppointment(Appointment a) {
        appointments.add(a);
        return a;
    }

    private void addVisit(Visit v) {
        visits.add(v);
    }

    /** Stores the message with unread flags for each of its recipients. */
    private Message addMessage(Message m) {
        for (Recipient r : m.to) m.flags.putIfAbsent(r.key(), new RecipientFlags(nextId.incrementAndGet(), r, m.received));
        for (Recipient r : m.cc) m.flags.putIfAbsent(r.key(), new RecipientFlags(nextId.incrementAndGet(), r, m.received));
        messages.add(m);
        return m;
    }

    private CheckInTask addCheckInTask(CheckInTask t) {
        checkInTasks.add(t);
        return t;
    }

    // ---------------------------------------------------------------- queries

    public synchronized Account account(String username) {
        return username == null ? null : accounts.get(username.trim().toLowerCase(Locale.ROOT));
    }

    public synchronized Patient patient(int id) {
        return patients.get(id);
    }

    public synchronized Staff staff(int id) {
        return staff.get(id);
    }

    public synchronized List<Staff> allStaff() {
        return new ArrayList<>(staff.values());
    }

    public synchronized Facility facility(int id) {
        return facilities.get(id);
    }

    /** Turns a practice's feature flag or permission on or off (added when the practice has none of that name). */
    public synchronized void setFeatureFlag(String name, String groupKey, boolean status) {
        for (FeatureFlag f : featureFlags) {
            if (f.name.equals(name)) {
                f.status = status;
                return;
            }
        }
        featureFlags.add(new FeatureFlag(name, groupKey, status));
    }

    public synchronized List<FeatureFlag> featureFlags() {
        return new ArrayList<>(featureFlags);
    }

    public synchronized List<Appointment> appointments(int patientId) {
        List<Appointment> out = new ArrayList<>();
        for (Appointment a : appointments) if (a.patientId == patientId) out.add(a);
        return out;
    }

    public synchronized Appointment appointment(int id) {
        for (Appointment a : appointments) if (a.id == id) return a;
        return null;
    }

    public synchronized List<Visit> visits(int patientId) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : visits) if (v.patientId == patientId) out.add(v);
        return out;
    }

    public synchronized Visit visit(int id) {
        for (Visit v : visits) if (v.id == id) return v;
        return null;
    }

    /** The messages the practice sent the patient (the inbox), oldest first. */
    public synchronized List<Message> messages(int patientId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (m.patientId == patientId && !m.fromPatient) out.add(m);
        return out;
    }

    /** The messages the patient sent, oldest first. */
    public synchronized List<Message> sentMessages(int patientId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (m.patientId == patientId && m.fromPatient) out.add(m);
        return out;
    }

    public synchronized Message message(int id) {
        for (Message m : messages) if (m.id == id) return m;
        return null;
    }

    public synchronized List<CheckInTask> checkInTasks(int patientId) {
        List<CheckInTask> out = new ArrayList<>();
        for (CheckInTask t : checkInTasks) if (t.patientId == patientId) out.add(t);
        return out;
    }

    public synchronized CheckInTask checkInTask(int id) {
        for (CheckInTask t : checkInTasks) if (t.id == id) return t;
        return null;
    }

    /** The visit requests the patient sent, oldest first. */
    public synchronized List<VisitRequest> visitRequests(int patientId) {
        List<VisitRequest> out = new ArrayList<>();
        for (VisitRequest r : visitRequests) if (r.patientId == patientId) out.add(r);
        return out;
    }

    /** The CCDAs the patient sent by Direct mail, oldest first. */
    public synchronized List<SentMail> sentMail(int patientId) {
        List<SentMail> out = new ArrayList<>();
        for (SentMail m : sentMail) if (m.patientId == patientId) out.add(m);
        return out;
    }

    // ---------------------------------------------------------------- changes

    public synchronized VisitRequest addVisitRequest(int patientId, String appointmentType, int providerId,
                                                     String timeOfDay, String visitType, List<String> weekdays) {
        VisitRequest r = new VisitRequest(nextId.incrementAndGet(), patientId, appointmentType, providerId,
                timeOfDay, visitType, Collections.unmodifiableList(new ArrayList<>(weekdays)),
                ZonedDateTime.now(ZoneId.of("America/New_York")));
        visitRequests.add(r);
        return r;
    }

    public synchronized SentMail addSentMail(int patientId, int visitId, String directAddress, String subject,
                                             String messageBody) {
        SentMail m = new SentMail(nextId.incrementAndGet(), patientId, visitId, directAddress, subject,
                messageBody, ZonedDateTime.now(ZoneId.of("America/New_York")));
        sentMail.add(m);
        return m;
    }

    /** A new e-visit the patient sent, dated now, in progress, at the main office. */
    public synchronized Visit addPatientCreatedVisit(int patientId, int staffId, String chiefComplaint) {
        Visit v = new Visit(nextId.incrementAndGet(), patientId, staffId, facilities.keySet().iterator().next(),
                ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.MINUTES),
                "PATIENT_CREATED_VISIT", "IN_PROGRESS", "OPEN", true, true, chiefComplaint, null, 0);
        visits.add(v);
        return v;
    }

    /** Stores a message the patient sent, dated now, unread by each recipient. */
    public synchronized Message addPatientMessage(int patientId, String subject, String body, String priority,
                                                  List<Recipient> to, List<Recipient> cc, Integer refMessageMainId) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.MILLIS);
        return addMessage(new Message(nextId.incrementAndGet(), patientId, 0, true, subject, body, now, priority,
                to, cc, refMessageMainId));
    }

    /**
     * Sets the recipient's flags that are given (a null leaves that flag as it was) and returns them.
     */
    public synchronized RecipientFlags updateFlags(RecipientFlags flags, Boolean read, Boolean archived,
                                                   Boolean flagged, String categoryColor) {
        if (read != null) flags.read = read;
        if (archived != null) flags.archived = archived;
        if (flagged != null) flags.flagged = flagged;
        if (categoryColor != null) flags.categoryColor = categoryColor;
        flags.modified = ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.MILLIS);
        return flags;
    }

    public synchronized void acceptTerms(Patient patient, JsonObject acceptance) {
        patient.termsAccepted.add(acceptance);
    }

    public synchronized void setGdprAnswer(Patient patient, String answer) {
        patient.gdprAnswer = answer;
    }

    /** Copies the sent my-info keys over the stored record; the ids stay the server's. */
    public synchronized JsonObject updateInfo(Patient patient, JsonObject sent) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : sent.entrySet()) {
            String key = e.getKey();
            if (key.equals("id") || key.equals("encryptedId") || key.equals("patientId") || key.equals("firm")) {
                continue;
            }
            patient.info.add(key, e.getValue());
        }
        return patient.info.deepCopy();
    }

    public synchronized JsonObject info(Patient patient) {
        return patient.info.deepCopy();
    }

    /** Completes the task's step in progress (its first section not complete); the task with its last one. */
    public synchronized void completeCheckInTask(CheckInTask task) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York"));
        for (CheckInSection s : task.sections) {
            if (!"COMPLETE".equals(s.status)) {
                s.status = "COMPLETE";
                s.completionDate = now;
                break;
            }
        }
        if (task.sections.stream().allMatch(s -> "COMPLETE".equals(s.status))) task.state = "COMPLETE";
    }

    // ---------------------------------------------------------------- sessions

    public synchronized String openSession(Account account) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(id, account);
        return id;
    }

    public synchronized Account session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized void closeSession(String id) {
        if (id != null) sessions.remove(id);
    }

    /** How many sessions are signed in (a sign-out at ema/logout closes its own). */
    public synchronized int openSessions() {
        return sessions.size();
    }
}
