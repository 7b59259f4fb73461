// Stand-in for the practice's server: the store of the online check-in - the patients' insurance
// policies and the answers they give about them, the consent forms a facility asks patients to sign
// at check-in (with the signatures and refusals), the copay due for an appointment, the chief
// complaints the physicians offer with their HPI questions, the complaints and answers patients send,
// and the arrivals they report - seeded for Jane Smith (1001) and Robert Lopez (1002).
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/** The check-in records. Every method is synchronized: the server handles requests on several threads. */
public final class CheckInRecords {

    /** An insurance policy on file; patientReportedInvalid stays null until the patient answers. */
    public static final class Insurance {
        public final int id;
        public final int patientId;
        public final String company;
        public final String policyNumber;
        public final String groupNumber;
        public final String policyType;
        public final boolean active;
        public final String guarantorFirstName;
        public final String guarantorLastName;
        public final String street1;
        public final String city;
        public final String state;
        public final String zipcode;
        public final String phone;
        public Boolean patientReportedInvalid;

        Insurance(int id, int patientId, String company, String policyNumber, String groupNumber, String policyType,
                  boolean active, String guarantorFirstName, String guarantorLastName, String street1, String city,
                  String state, String zipcode, String phone) {
            this.id = id;
            this.patientId = patientId;
            this.company = company;
            this.policyNumber = policyNumber;
            this.groupNumber = groupNumber;
            this.policyType = policyType;
            this.active = active;
            this.guarantorFirstName = guarantorFirstName;
            this.guarantorLastName = guarantorLastName;
            this.street1 = street1;
            this.city = city;
            this.state = state;
            this.zipcode = zipcode;
            this.phone = phone;
        }
    }

    /** A consent form a facility asks for at check-in (KIOSK_WAIVER shown in the portal), with its text. */
    public static final class Consent {
        public final int id;
        public final int facilityId;
        public final String title;
        public final String frequencyType;
        public final List<String> text;

        Consent(int id, int facilityId, String title, String frequencyType, List<String> text) {
            this.id = id;
            this.facilityId = facilityId;
            this.title = title;
            this.frequencyType = frequencyType;
            this.text = text;
        }
    }

    /** A patient's answer to a consent: signed (with the signature picture, PNG) or declined. */
    public static final class ConsentAnswer {
        public final int patientId;
        public final int consentId;
        public final boolean signed;
        public final byte[] signature;
        public final ZonedDateTime at;

        ConsentAnswer(int patientId, int consentId, boolean signed, byte[] signature) {
            this.patientId = patientId;
            this.consentId = consentId;
            this.signed = signed;
            this.signature = signature;
            this.at = ZonedDateTime.now(ZoneId.of("America/New_York"));
        }
    }

    /** The copay expected for an appointment, billed by a business unit (BillingRecords). */
    public static final class Copay {
        public final int appointmentId;
        public final int businessUnitId;
        public final double expected;

        Copay(int appointmentId, int businessUnitId, double expected) {
            this.appointmentId = appointmentId;
            this.businessUnitId = businessUnitId;
            this.expected = expected;
        }
    }

    /** A chief complaint a physician offers patients (a preferred patient-reported complaint). */
    public static final class Complaint {
        public final int id;
        public final int staffId;
        public final int mainId;
        public final String chiefComplaint;
        public final String telemedicineTitle;
        public final String medicalDomain;

        Complaint(int id, int staffId, int mainId, String chiefComplaint, String telemedicineTitle, String medicalDomain) {
            this.id = id;
            this.staffId = staffId;
            this.mainId = mainId;
            this.chiefComplaint = chiefComplaint;
            this.telemedicineTitle = telemedicineTitle;
            this.medicalDomain = medicalDomain;
        }
    }

    /** An HPI question (RADIO, CHECKBOX, DURATION, SLIDER, DATE, YEAR, NUMBER, TEXT, TEXTAREA). */
    public static final class HpiQuestion {
        public final int id;
        public final String type;
        public final String text;
        public final boolean required;
        public final List<HpiOption> options = new ArrayList<>();
        public Float rangeStart;
        public Float rangeEnd;
        public Float rangeIncrement;

        HpiQuestion(int id, String type, String text, boolean required) {
            this.id = id;
            this.type = type;
            this.text = text;
            this.required = required;
        }

        HpiQuestion option(int optionId, String value, HpiQuestion... nested) {
            options.add(new HpiOption(optionId, options.size() + 1, value, List.of(nested)));
            return this;
        }
    }

    /** An answer offered for a question; choosing it may ask nested questions. */
    public static final class HpiOption {
        public final int id;
        public final int position;
        public final String value;
        public final List<HpiQuestion> nested;

        HpiOption(int id, int position, String value, List<HpiQuestion> nested) {
            this.id = id;
            this.position = position;
            this.value = value;
            this.nested = nested;
        }
    }

    /** A chief complaint and the HPI answers a patient sent for a check-in task, as "question: answer" lines. */
    public static final class ComplaintSent {
        public final int taskId;
        public final int patientId;
        public final String complaint;
        public final List<String> answers;

        ComplaintSent(int taskId, int patientId, String complaint, List<String> answers) {
            this.taskId = taskId;
            this.patientId = patientId;
            this.complaint = complaint;
            this.answers = answers;
        }
    }

    /** A patient's "I'm here" for a check-in task. */
    public static final class Arrival {
        public final int taskId;
        public final int patientId;
        public final ZonedDateTime at;

        Arrival(int taskId, int patientId) {
            this.taskId = taskId;
            this.patientId = patientId;
            this.at = ZonedDateTime.now(ZoneId.of("America/New_York"));
        }
    }

    private final List<Insurance> insurances = new ArrayList<>();
    private final List<Consent> consents = new ArrayList<>();
    private final List<ConsentAnswer> consentAnswers = new ArrayList<>();
    private final List<Copay> copays = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    /** The HPI questions every complaint asks (the practice's dermatology HPI template). */
    public final List<HpiQuestion> hpiQuestions = new ArrayList<>();
    private final List<ComplaintSent> complaintsSent = new ArrayList<>();
    private final List<Arrival> arrivals = new ArrayList<>();

    CheckInRecords() {
        insurances.add(new Insurance(4101, 1001, "Horizon Blue Cross Blue Shield of New Jersey", "YHZ884512307",
                "GRP-20417", "PRIMARY", true, "Jane", "Smith", "18 Elm Street", "Springfield", "NJ", "07081",
                "5551230001"));
        insurances.add(new Insurance(4102, 1001, "Aetna", "W220931145", "GRP-88120", "SECONDARY", false,
                "Jane", "Smith", "18 Elm Street", "Springfield", "NJ", "07081", "5551230001"));
        insurances.add(new Insurance(4201, 1002, "UnitedHealthcare", "UHC-61-4471902", "GRP-3310", "PRIMARY", true,
                "Robert", "Lopez", "7 Birch Lane", "Evanston", "IL", "60201", "5551230002"));

        consents.add(new Consent(4401, 301, "Financial Policy", "EVERY_VISIT", List.of(
                "Riverside Dermatology - Financial Policy",
                "",
                "Payment of copays and deductibles is due at the time of service.",
                "We bill your insurance as a courtesy; any balance your insurance does not pay is yours.",
                "A fee applies to appointments missed without 24 hours' notice.",
                "",
                "By signing, I accept this financial policy.")));
        consents.add(new Consent(4402, 301, "Consent to Treatment", "ONCE", List.of(
                "Riverside Dermatology - Consent to Treatment",
                "",
                "I consent to the examinations, tests and treatments my providers find necessary,",
                "including skin biopsies and photographs of my skin for my medical record.",
                "",
                "By signing, I give this consent.")));
        consents.add(new Consent(4403, 302, "Lakeside Financial Policy", "EVERY_VISIT", List.of(
                "Riverside Dermatology - Lakeside - Financial Policy",
                "",
                "Payment of copays is due at the time of service.")));

        copays.add(new Copay(5101, 31, 25.0));

        complaints.add(new Complaint(7001, 201, 701, "Rash", "Rash or red patches", "DERMATOLOGY"));
        complaints.add(new Complaint(7002, 201, 702, "Itching", "Itchy skin", "DERMATOLOGY"));
        complaints.add(new Complaint(7003, 201, 703, "Changing mole", "A mole that is changing", "DERMATOLOGY"));
        complaints.add(new Complaint(7004, 201, 704, "Acne", "", "DERMATOLOGY"));
        complaints.add(new Complaint(7005, 201, 705, "Hair loss", "Hair loss", "DERMATOLOGY"));
        complaints.add(new Complaint(7006, 202, 702, "Itching", "Itchy skin", "DERMATOLOGY"));

        HpiQuestion faceArea = new HpiQuestion(8020, "CHECKBOX", "Which part of your face?", false)
                .option(8021, "Forehead").option(8022, "Cheeks").option(8023, "Nose").option(8024, "Chin");
        hpiQuestions.add(new HpiQuestion(8001, "RADIO", "Where on your body is it?", true)
                .option(8002, "Face", faceArea).option(8003, "Scalp").option(8004, "Arms").option(8005, "Legs")
                .option(8006, "Trunk").option(8007, "other"));
        hpiQuestions.add(new HpiQuestion(8030, "DURATION", "How long have you had it?", true));
        HpiQuestion severity = new HpiQuestion(8040, "SLIDER", "How bad is it, from 0 (not at all) to 10 (the worst)?", false);
        severity.rangeStart = 0f;
        severity.rangeEnd = 10f;
        severity.rangeIncrement = 1f;
        hpiQuestions.add(severity);
        hpiQuestions.add(new HpiQuestion(8050, "CHECKBOX", "What makes it worse?", false)
                .option(8051, "Heat").option(8052, "Sun").option(8053, "Stress").option(8054, "Sweating")
                .option(8055, "n/a"));
        hpiQuestions.add(new HpiQuestion(8060, "DATE", "When did it start?", false));
        hpiQuestions.add(new HpiQuestion(8070, "YEAR", "In what year did you first have this problem?", false));
        hpiQuestions.add(new HpiQuestion(8080, "NUMBER", "How many spots or patches are there?", false));
        hpiQuestions.add(new HpiQuestion(8090, "TEXT", "What have you tried for it so far?", false));
        hpiQuestions.add(new HpiQuestion(8100, "TEXTAREA", "Is there anything else you would like your doctor to know?", false));
    }

    public synchronized List<Insurance> insurances(int patientId) {
        List<Insurance> out = new ArrayList<>();
        for (Insurance i : insurances) if (i.patientId == patientId) out.add(i);
        return out;
    }

    public synchronized Insurance insurance(int id) {
        for (Insurance i : insurances) if (i.id == id) return i;
        return null;
    }

    synchronized void answerInsurance(Insurance insurance, boolean valid) {
        insurance.patientReportedInvalid = !valid;
    }

    public synchronized Consent consent(int id) {
        for (Consent c : consents) if (c.id == id) return c;
        return null;
    }

    /** The facility's consents the patient has not signed yet. */
    public synchronized List<Consent> consentsToSign(int patientId, int facilityId) {
        List<Consent> out = new ArrayList<>();
        for (Consent c : consents) {
            if (c.facilityId == facilityId && consentAnswers.stream()
                    .noneMatch(a -> a.patientId == patientId && a.consentId == c.id && a.signed)) {
                out.add(c);
            }
        }
        return out;
    }

    synchronized void answerConsent(int patientId, Consent consent, boolean signed, byte[] signature) {
        consentAnswers.add(new ConsentAnswer(patientId, consent.id, signed, signature));
    }

    public synchronized List<ConsentAnswer> consentAnswers() {
        return new ArrayList<>(consentAnswers);
    }

    public synchronized Copay copay(int appointmentId) {
        for (Copay c : copays) if (c.appointmentId == appointmentId) return c;
        return null;
    }

    /** The physician's preferred complaints. */
    public synchronized List<Complaint> complaints(int staffId) {
        List<Complaint> out = new ArrayList<>();
        for (Complaint c : complaints) if (c.staffId == staffId) out.add(c);
        return out;
    }

    /** A complaint by its HPI main id. */
    public synchronized Complaint complaintByMainId(int mainId) {
        for (Complaint c : complaints) if (c.mainId == mainId) return c;
        return null;
    }

    synchronized void sendComplaint(ComplaintSent sent) {
        complaintsSent.add(sent);
    }

    public synchronized List<ComplaintSent> complaintsSent() {
        return new ArrayList<>(complaintsSent);
    }

    synchronized void arrive(int taskId, int patientId) {
        arrivals.add(new Arrival(taskId, patientId));
    }

    public synchronized List<Arrival> arrivals() {
        return new ArrayList<>(arrivals);
    }
}
