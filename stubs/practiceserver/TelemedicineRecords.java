// Stand-in for the practice's server: the telemedicine (e-visit) records - the staff who see
// patients online, the visits and procedures that bear on a new e-visit, the concerns (HPI
// complaints) patients choose from with their questions, and each e-visit a patient sent (the
// answers, body locations and photos) with its conversation with the practice. Seeded with two
// e-visits of Jane's (6105 completed, 6106 open, each with staff replies).
package practiceserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The e-visit records. Every method is synchronized: the server handles requests on several
 * threads.
 */
public final class TelemedicineRecords {

    /** One answer a question offers (an HPI varOption). */
    public static final class Option {
        public final int id;
        public final String value;

        Option(int id, String value) {
            this.id = id;
            this.value = value;
        }
    }

    /** One question of a concern (an HPI var): RADIO, CHECKBOX, TEXTAREA, DURATION... */
    public static final class Question {
        public final int id;
        public final String name;
        public final String label;
        public final String type;
        public final boolean required;
        public final List<Option> options;

        Question(int id, String name, String label, String type, boolean required, Option... options) {
            this.id = id;
            this.name = name;
            this.label = label;
            this.type = type;
            this.required = required;
            this.options = List.of(options);
        }
    }

    /** A concern a patient may see a provider online for (an HPI complaint). */
    public static final class Complaint {
        public final int id;
        public final String name;
        public final String title;
        public final String bodyDetailLevel;
        public final String photoInstructions;
        public final List<Question> questions;

        Complaint(int id, String name, String title, String bodyDetailLevel, String photoInstructions,
                  Question... questions) {
            this.id = id;
            this.name = name;
            this.title = title;
            this.bodyDetailLevel = bodyDetailLevel;
            this.photoInstructions = photoInstructions;
            this.questions = List.of(questions);
        }
    }

    /** What the patient answered to one question (an xmlHpiQuestion), as sent. */
    public static final class Answer {
        public Integer questionId;
        public String variable;
        public String label;
        public String otherValue;
        public Integer days;
        public Integer weeks;
        public Integer months;
        public Integer years;
        /** The chosen options: their ids and values, in step. */
        public final List<Integer> optionIds = new ArrayList<>();
        public final List<String> values = new ArrayList<>();
    }

    /** A file of an e-visit: a photo the patient took or a file in its conversation. */
    public static final class Attachment {
        public final int id;
        public final String fileName;
        public final String mimeType;
        public final byte[] bytes;
        /** The photo's title (e.g. 1_rash_close) and the body location it shows; null for chat files. */
        public final String title;
        public final String bodyLocation;
        public final ZonedDateTime created;

        Attachment(int id, String fileName, String mimeType, byte[] bytes, String title, String bodyLocation,
                   ZonedDateTime created) {
            this.id = id;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.bytes = bytes;
            this.title = title;
            this.bodyLocation = bodyLocation;
            this.created = created;
        }

        /** Where the app fetches it, relative to the practice URL. */
        public String path() {
            return "ema/ws/v3/telemedicine/attachments/" + id + "/" + fileName;
        }
    }

    /** A place the patient marked on the body map, with the photos of it. */
    public static final class BodyLocation {
        public final String bodyPart;
        public final String mapName;
        public final Integer x;
        public final Integer y;
        public final List<Attachment> photos = new ArrayList<>();

        BodyLocation(String bodyPart, String mapName, Integer x, Integer y) {
            this.bodyPart = bodyPart;
            this.mapName = mapName;
            this.x = x;
            this.y = y;
        }
    }

    /** One message of an e-visit's conversation: from the patient, or from staff. */
    public static final class ChatMessage {
        public final int id;
        public final boolean fromPatient;
        public final int staffId;
        public final String body;
        public final ZonedDateTime created;
        public final Attachment attachment;
        public boolean readByPatient;

        ChatMessage(int id, boolean fromPatient, int staffId, String body, ZonedDateTime created,
                    Attachment attachment) {
            this.id = id;
            this.fromPatient = fromPatient;
            this.staffId = staffId;
            this.body = body;
            this.created = created;
            this.attachment = attachment;
            this.readByPatient = fromPatient;
        }
    }

    /** An e-visit (a PATIENT_CREATED_VISIT of PracticeData) with what the patient sent and its conversation. */
    public static final class EVisit {
        public final int visitId;
        public final int patientId;
        public final int staffId;
        public final String complaintName;
        public final Integer complaintId;
        public final boolean inGlobalPeriod;
        public final List<Answer> answers = new ArrayList<>();
        public final List<BodyLocation> locations = new ArrayList<>();
        public final List<ChatMessage> messages = new ArrayList<>();

        EVisit(int visitId, int patientId, int staffId, String complaintName, Integer complaintId,
               boolean inGlobalPeriod) {
            this.visitId = visitId;
            this.patientId = patientId;
            this.staffId = staffId;
            this.complaintName = complaintName;
            this.complaintId = complaintId;
            this.inGlobalPeriod = inGlobalPeriod;
        }

        /** Staff messages the patient has not read yet. */
        public int unreadByPatient() {
            int n = 0;
            for (ChatMessage m : messages) if (!m.readByPatient) n++;
            return n;
        }
    }

    /** Diagnoses made at a visit (name and plan), for the pre-check of a new e-visit. */
    public static final class Diagnosis {
        public final String name;
        public final String plan;

        Diagnosis(String name, String plan) {
            this.name = name;
            this.plan = plan;
        }
    }

    /** Staff who see patients online: the providers (not the nurse). */
    public final List<Integer> telemedicineStaff = List.of(201, 202, 203);
    /** Days after a procedure in which a new concern about it is part of its global period. */
    public static final int GLOBAL_PERIOD_DAYS = 90;

    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<Integer, List<Diagnosis>> diagnosesByVisit = new LinkedHashMap<>();
    private final Map<Integer, List<String>> proceduresByVisit = new LinkedHashMap<>();
    private final Map<Integer, EVisit> eVisits = new LinkedHashMap<>();
    private final Map<Integer, Attachment> attachments = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(9500);

    public TelemedicineRecords() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.MINUTES);

        Question duration = new Question(8701, "DURATION", "How long have you had it?", "DURATION", true);
        Question change = new Question(8702, "CONTEXT", "Is it getting better, worse or staying the same?", "RADIO",
                true, new Option(87021, "Better"), new Option(87022, "Worse"), new Option(87023, "Staying the same"));
        Question symptoms = new Question(8703, "ASSOCIATED_SIGNS_AND_SYMPTOMS", "Which of these do you notice?",
                "CHECKBOX", false, new Option(87031, "Itching"), new Option(87032, "Burning"),
                new Option(87033, "Pain"), new Option(87034, "Bleeding"));
        Question notes = new Question(8704, "ADDITIONAL_NOTES", "Anything else your provider should know?",
                "TEXTAREA", false);
        complaints.add(new Complaint(8601, "Rash", "Rash", "REGION",
                "Take one photo close up and one from about two feet away of each place with the rash.",
                change, symptoms, notes));
        complaints.add(new Complaint(8602, "Acne", "Acne", "REGION",
                "Take one photo close up and one from about two feet away of the affected area.",
                duration, change, notes));
        complaints.add(new Complaint(8603, "Mole", "Mole or spot that changed", "DETAILED",
                "Take one photo close up and one from about two feet away of the mole.",
                duration, symptoms, notes));
        complaints.add(new Complaint(8604, "Hair loss", "Hair loss", "REGION",
                "Take one photo close up and one from about two feet away of the thinning area.",
                duration, notes));

        // Jane's visit three days ago (6103) and the biopsy at her visit three weeks ago (6101).
        diagnosesByVisit.put(6103, List.of(new Diagnosis("Allergic contact dermatitis of the neck",
                "Hydrocortisone 2.5% ointment twice daily for 10 days; avoid nickel jewelry.")));
        proceduresByVisit.put(6101, List.of("Shave biopsy, left forearm"));

        // Jane's e-visits: 6105 (completed, photos of her ankle) and 6106 (open, about sunscreen).
        EVisit ankle = new EVisit(6105, 1001, 201, "Photo of itchy patch on ankle", 8601, false);
        Answer changing = new Answer();
        changing.questionId = change.id;
        changing.variable = change.name;
        changing.label = change.label;
        changing.optionIds.add(87022);
        changing.values.add("Worse");
        ankle.answers.add(changing);
        Answer itching = new Answer();
        itching.questionId = symptoms.id;
        itching.variable = symptoms.name;
        itching.label = symptoms.label;
        itching.optionIds.add(87031);
        itching.values.add("Itching");
        ankle.answers.add(itching);
        BodyLocation leftAnkle = new BodyLocation("Left ankle", "female_ap", 612, 1804);
        ZonedDateTime sent = now.minusDays(10).withHour(16).withMinute(20);
        leftAnkle.photos.add(addAttachment("1_photo_of_itchy_patch_on_ankle_close.png", "image/png",
                photo(new Color(196, 120, 110)), "1_photo_of_itchy_patch_on_ankle_close", "Left ankle", sent));
        leftAnkle.photos.add(addAttachment("1_photo_of_itchy_patch_on_ankle_far.png", "image/png",
                photo(new Color(214, 170, 150)), "1_photo_of_itchy_patch_on_ankle_far", "Left ankle", sent));
        ankle.locations.add(leftAnkle);
        ankle.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201,
                "Thank you for the photos, Jane. This looks like contact dermatitis. Use hydrocortisone 1% "
                        + "twice a day for 7 days and switch to a fragrance-free detergent. The handout explains more.",
                sent.plusHours(20), null));
        ankle.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201, null,
                sent.plusHours(20), addAttachment("contact-dermatitis-handout.pdf", "application/pdf",
                        Documents.pdf(List.of("Contact dermatitis", "",
                                "Contact dermatitis is a rash caused by something that touches the skin.",
                                "Avoid the cause, use a mild cream, and call us if it spreads.")),
                        null, null, sent.plusHours(20))));
        ankle.messages.get(0).readByPatient = true;
        ankle.messages.get(1).readByPatient = true;
        ankle.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201,
                "Your e-visit is complete. Send us a new e-visit if the rash is not better in a week.",
                sent.plusHours(21), null));
        eVisits.put(ankle.visitId, ankle);

        EVisit sunscreen = new EVisit(6106, 1001, 201, "Question about sunscreen", null, false);
        Answer question = new Answer();
        question.questionId = notes.id;
        question.variable = notes.name;
        question.label = notes.label;
        question.otherValue = "Which sunscreen is best for my sensitive skin?";
        sunscreen.answers.add(question);
        ZonedDateTime asked = now.minusDays(1).withHour(12).withMinute(0);
        sunscreen.messages.add(new ChatMessage(nextId.incrementAndGet(), true, 0,
                "Which sunscreen is best for my sensitive skin? The one I use now stings.", asked, null));
        sunscreen.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201,
                "Hi Jane, choose a mineral sunscreen (zinc oxide or titanium dioxide), SPF 30 or higher, "
                        + "fragrance-free. Apply it 15 minutes before going out. - Dr. Patel",
                asked.plusHours(3), null));
        sunscreen.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201,
                "Here is a photo of the kind of label to look for.", asked.plusHours(3).plusMinutes(2), null));
        sunscreen.messages.add(new ChatMessage(nextId.incrementAndGet(), false, 201, null, asked.plusHours(3).plusMinutes(2),
                addAttachment("sunscreen-label.png", "image/png", photo(new Color(240, 200, 80)), null, null,
                        asked.plusHours(3).plusMinutes(2))));
        eVisits.put(sunscreen.visitId, sunscreen);
    }

    // ---------------------------------------------------------------- queries

    public synchronized List<Complaint> complaints() {
        return new ArrayList<>(complaints);
    }

    public synchronized Complaint complaint(int id) {
        for (Complaint c : complaints) if (c.id == id) return c;
        return null;
    }

    public synchronized List<Diagnosis> diagnoses(int visitId) {
        return diagnosesByVisit.getOrDefault(visitId, List.of());
    }

    public synchronized List<String> procedures(int visitId) {
        return proceduresByVisit.getOrDefault(visitId, List.of());
    }

    public synchronized EVisit eVisit(int visitId) {
        return eVisits.get(visitId);
    }

    /** The e-visits the patient sent, oldest first. */
    public synchronized List<EVisit> eVisits(int patientId) {
        List<EVisit> out = new ArrayList<>();
        for (EVisit e : eVisits.values()) if (e.patientId == patientId) out.add(e);
        return out;
    }

    public synchronized Attachment attachment(int id) {
        return attachments.get(id);
    }

    // ---------------------------------------------------------------- changes

    /** Keeps what the patient sent for a new e-visit (its photos are added to its locations after). */
    public synchronized EVisit addEVisit(int visitId, int patientId, int staffId, String complaintName,
                                         Integer complaintId, boolean inGlobalPeriod) {
        EVisit e = new EVisit(visitId, patientId, staffId, complaintName, complaintId, inGlobalPeriod);
        eVisits.put(visitId, e);
        return e;
    }

    public synchronized Attachment addAttachment(String fileName, String mimeType, byte[] bytes, String title,
                                                 String bodyLocation, ZonedDateTime created) {
        Attachment a = new Attachment(nextId.incrementAndGet(), fileName, mimeType, bytes, title, bodyLocation,
                created);
        attachments.put(a.id, a);
        return a;
    }

    /** A message the patient posts (with a file, or null), dated now. */
    public synchronized ChatMessage addPatientMessage(EVisit e, String body, Attachment attachment) {
        ChatMessage m = new ChatMessage(nextId.incrementAndGet(), true, 0, body,
                ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.MILLIS), attachment);
        e.messages.add(m);
        return m;
    }

    /** Marks the staff messages read by the patient; answers how many were unread. */
    public synchronized int markRead(EVisit e) {
        int unread = e.unreadByPatient();
        for (ChatMessage m : e.messages) m.readByPatient = true;
        return unread;
    }

    /** A solid-colour PNG (a photo of the seed data). */
    private static byte[] photo(Color color) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
