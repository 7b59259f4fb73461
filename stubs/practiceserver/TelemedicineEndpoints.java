// Stand-in for the practice's server: the telemedicine (e-visit) endpoints - the staff who see
// patients online, the pre-check of a new e-visit, the telemedicine consent, the concerns and
// their questions (HPI XML), the patient's clipboard (M2 XML), sending an e-visit (M2 XML with its
// photos), and each e-visit's conversation (read, post a message, upload a file) and files.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import static practiceserver.Http.Access.PATIENT;

/**
 * Serves a patient's telemedicine requests from in-memory records: register binds every route,
 * each with PATIENT access, to a handler that reads TelemedicineRecords and PracticeData and
 * answers in JSON, plain text or hand-built XML. Sending an e-visit parses the posted xmlM2 body
 * with DOCTYPE declarations refused, checks the provider, concern, body locations and photos, then
 * stores a patient-created visit, its answers and its decoded photos as attachments. Reading a
 * conversation builds its JSON before marking staff messages read, and posting takes a form
 * message or a multipart file unless the visit is COMPLETED.
 */
final class TelemedicineEndpoints {

    private static final String HPI_NS = "http://draveno.com/HPI";
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm a", Locale.US);

    private TelemedicineEndpoints() {
    }

    static void register(PracticeServer s) {
        TelemedicineRecords t = s.telemedicine();
        s.route("GET", "/ema/ws/staff/telemedicine", PATIENT, r -> staff(r, t));
        s.route("GET", "/ema/ws/telemedicine/precheck/patient/{patient}/staff/{staff}", PATIENT, r -> precheck(r, t));
        s.route("GET", "/ema/ws/consent/telemedicine", PATIENT, TelemedicineEndpoints::consent);
        s.route("GET", "/ema/xml/TelemedicineHpiByMedicalDomainXML.action", PATIENT, r -> complaints(r, t));
        s.route("GET", "/ema/xml/HpiXML.action", PATIENT, r -> complaintQuestions(r, t));
        s.route("GET", "/ema/xml/PatientInfo.action", PATIENT, r -> clipboard(r, s));
        s.route("POST", "/ema/xml/telemedicine/ChiefComplaintXML.action", PATIENT, r -> submit(r, t));
        s.route("GET", "/ema/app/telemedicine/TelemedicineEndpoints.action", PATIENT, r -> conversation(r, t));
        s.route("POST", "/ema/app/telemedicine/TelemedicineEndpoints.action", PATIENT, r -> post(r, t));
        s.route("GET", "/ema/ws/v3/telemedicine/attachments/{id}/{fileName}", PATIENT, r -> attachment(r, t));
    }

    // ---------------------------------------------------------------- choosing a provider

    /** The providers who see patients online (StaffDTO). */
    private static Http.Reply staff(Http.Request r, TelemedicineRecords t) {
        JsonArray staffs = new JsonArray();
        for (int id : t.telemedicineStaff) {
            PracticeData.Staff s = r.data.staff(id);
            staffs.add(Views.obj("id", s.id, "firstName", s.firstName, "lastName", s.lastName, "title", s.suffix));
        }
        return Http.Reply.json(Views.obj("staffs", staffs));
    }

    /**
     * Whether the patient may send this provider an e-visit (only an established patient: one
     * with a finalized visit with them), and the diagnoses of the last seven days and the
     * procedures still in their global period that the new concern may be about.
     */
    private static Http.Reply precheck(Http.Request r, TelemedicineRecords t) {
        PracticeData.Patient p = r.ownPatient("patient");
        int staffId = r.intParam("staff");
        if (!t.telemedicineStaff.contains(staffId)) throw Http.notFound("Provider " + staffId);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York"));
        boolean established = false;
        JsonArray diagnoses = new JsonArray();
        JsonArray procedures = new JsonArray();
        for (PracticeData.Visit v : r.data.visits(p.id)) {
            if (v.staffId != staffId || !"VISIT".equals(v.visitType)) continue;
            established |= v.isFinalized();
            List<TelemedicineRecords.Diagnosis> made = t.diagnoses(v.id);
            if (!made.isEmpty() && v.date.isAfter(now.minusDays(7))) {
                JsonArray list = new JsonArray();
                for (TelemedicineRecords.Diagnosis d : made) list.add(Views.obj("diagnosisName", d.name, "plan", d.plan));
                diagnoses.add(Views.obj("visitDate", SHORT.format(v.date), "diagnoses", list));
            }
            List<String> done = t.procedures(v.id);
            if (!done.isEmpty() && v.date.isAfter(now.minusDays(TelemedicineRecords.GLOBAL_PERIOD_DAYS))) {
                procedures.add(Views.obj("procedureDate", SHORT.format(v.date), "procedures", new ArrayList<Object>(done)));
            }
        }
        boolean adult = !p.dateOfBirth.isAfter(now.toLocalDate().minusYears(18));
        return Http.Reply.json(Views.obj("telemedicineAllowed", established, "established", established,
                "medicare", false, "over18YearsOld", adult,
                "diagnosisInLastSevenDays", diagnoses, "proceduresInGlobal", procedures));
    }

    /** The practice's telemedicine consent (text), naming the provider when one is given. */
    private static Http.Reply consent(Http.Request r) {
        String provider = "your provider";
        if (r.query("providerId") != null) {
            PracticeData.Staff s = r.data.staff(r.queryInt("providerId", -1));
            if (s == null) throw Http.notFound("Provider " + r.query("providerId"));
            provider = s.fullName();
        }
        return Http.Reply.text("text/plain;charset=UTF-8", "Consent to telemedicine services with " + provider + " of "
                + r.data.firmName + ".\n\n"
                + "An e-visit lets you describe your concern and send photos to your provider, who will review them "
                + "and reply through the patient portal, usually within one business day. An e-visit is not for "
                + "emergencies: call 911 or go to the nearest emergency room if you need urgent care.\n\n"
                + "Your photos and answers become part of your medical record. Your insurance may be billed for "
                + "the e-visit as for an office visit.\n\n"
                + "By pressing Agree you consent to be treated through an e-visit.");
    }

    // ---------------------------------------------------------------- the concern and its questions

    /** The concerns of the practice's medical domain (HPI XML, without their questions). */
    private static Http.Reply complaints(Http.Request r, TelemedicineRecords t) {
        if (!r.data.medicalDomain.equals(r.query("medicalDomainString"))) {
            return Http.Reply.text("application/xml;charset=UTF-8", hpi(""));
        }
        StringBuilder b = new StringBuilder();
        for (TelemedicineRecords.Complaint c : t.complaints()) b.append(complaint(c, false));
        return Http.Reply.text("application/xml;charset=UTF-8", hpi(b.toString()));
    }

    /** One concern with its questions (HPI XML). */
    private static Http.Reply complaintQuestions(Http.Request r, TelemedicineRecords t) {
        TelemedicineRecords.Complaint c = t.complaint(r.queryInt("complaintId", -1));
        if (c == null) throw Http.notFound("Complaint " + r.query("complaintId"));
        return Http.Reply.text("application/xml;charset=UTF-8", hpi(complaint(c, true)));
    }

    private static String hpi(String complaints) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hpi xmlns=\"" + HPI_NS + "\">\n" + complaints + "</hpi>\n";
    }

    private static String complaint(TelemedicineRecords.Complaint c, boolean withQuestions) {
        StringBuilder b = new StringBuilder("  <complaint").append(attr("id", c.id)).append(attr("name", c.name))
                .append(attr("telemedicineTitle", c.title)).append(attr("isTelemedicineComplaint", true))
                .append(attr("bodyPickerDefaultDetailLevel", c.bodyDetailLevel)).append(attr("visible", true))
                .append(attr("patientComplaint", true)).append(attr("photoInstructions", c.photoInstructions));
        if (!withQuestions) return b.append("/>\n").toString();
        b.append(">\n    <questions>\n");
        for (TelemedicineRecords.Question q : c.questions) {
            b.append("      <var").append(attr("id", q.id)).append(attr("name", q.name)).append(attr("label", q.label))
                    .append(attr("type", q.type)).append(attr("visible", true)).append(attr("required", q.required))
                    .append(">\n");
            for (TelemedicineRecords.Option o : q.options) {
                b.append("        <varOption").append(attr("id", o.id)).append(attr("value", o.value))
                        .append(attr("label", o.value)).append(attr("visible", true)).append("/>\n");
            }
            b.append("      </var>\n");
        }
        return b.append("    </questions>\n  </complaint>\n").toString();
    }

    // ---------------------------------------------------------------- the clipboard

    /**
     * ?telemedicinePatientClipboard&pid=(encrypted id): the patient's current medications,
     * allergies and problem list as M2 XML.
     */
    private static Http.Reply clipboard(Http.Request r, PracticeServer s) {
        if (!r.hasQuery("telemedicinePatientClipboard")) throw Http.badRequest("Give telemedicinePatientClipboard.");
        String pid = r.query("pid");
        if (!r.patient.encryptedId.equals(pid) && !String.valueOf(r.patient.id).equals(pid)) {
            throw new Http.Failure(403, "accessDenied", "You may not access another patient's records.");
        }
        int id = r.patient.id;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<xmlM2 xmlns=\"http://draveno.com/m2\">\n  <xmlFirmUser").append(attr("id", id))
                .append(attr("firstName", r.patient.firstName)).append(attr("lastName", r.patient.lastName))
                .append(">\n    <xmlPatientHistory>\n      <xmlCurrentMedications>\n");
        for (MedicationRecords.Medication m : s.medications().medications(id)) {
            if (m.pendingDeletion) continue;
            b.append("        <xmlMedication").append(attr("pkId", m.id)).append(attr("drugName", m.drugName))
                    .append(attr("strength", m.strength)).append(attr("strengthUnit", m.units))
                    .append(attr("medicationStatus", m.status)).append("/>\n");
        }
        b.append("      </xmlCurrentMedications>\n      <xmlCurrentAllergies>\n");
        for (HistoryRecords.Allergy a : s.history().allergies(id)) {
            if (!"ACTIVE".equalsIgnoreCase(a.status)) continue;
            b.append("        <xmlAllergy").append(attr("pkId", a.id)).append(attr("fdbAllergenDescription", a.displayName))
                    .append(attr("allergyStatus", a.status)).append(attr("severity", a.severity)).append(">\n");
            for (String reaction : a.responses) b.append("          <xmlAllergyReaction").append(attr("name", reaction)).append("/>\n");
            b.append("        </xmlAllergy>\n");
        }
        b.append("      </xmlCurrentAllergies>\n      <xmlProblemListItems>\n");
        for (HealthRecords.Diagnosis d : s.healthRecords().diagnoses(id)) {
            b.append("        <xmlProblemListItem").append(attr("pkId", d.id))
                    .append(attr("diagnosisDescription", d.description)).append("/>\n");
        }
        b.append("      </xmlProblemListItems>\n    </xmlPatientHistory>\n  </xmlFirmUser>\n</xmlM2>\n");
        return Http.Reply.text("application/xml;charset=UTF-8", b.toString());
    }

    // ---------------------------------------------------------------- sending an e-visit

    /**
     * The e-visit as the app sends it (xmlM2 / xmlFirmUser / xmlVisits / xmlVisit with its chief
     * complaint, answers and body locations, each location's photos inline). Stored as a new
     * PATIENT_CREATED_VISIT in progress; its photos become the visit's files. A refusal comes back
     * as status "fail" with a message, which the app shows.
     */
    private static Http.Reply submit(Http.Request r, TelemedicineRecords t) throws Exception {
        Element root = parse(r.body);
        if (!"xmlM2".equals(root.getLocalName())) throw Http.badRequest("An xmlM2 document is expected.");
        Element user = child(root, "xmlFirmUser");
        Element visit = user == null ? null : child(child(user, "xmlVisits"), "xmlVisit");
        if (visit == null) throw Http.badRequest("The e-visit is missing.");
        String pid = user.getAttribute("pid");
        if (!pid.isEmpty() && !pid.equals(String.valueOf(r.patient.id))) {
            throw new Http.Failure(403, "accessDenied", "You may not send an e-visit for another patient.");
        }
        int staffId;
        try {
            staffId = Integer.parseInt(visit.getAttribute("primaryPhysicianPid"));
        } catch (NumberFormatException e) {
            return fail("Choose a provider for your e-visit.");
        }
        if (!t.telemedicineStaff.contains(staffId)) return fail("This provider does not see patients online.");
        Element complaint = child(child(visit, "xmlChiefComplaints"), "xmlChiefComplaint");
        if (complaint == null || complaint.getAttribute("name").isBlank()) {
            return fail("Choose the reason for your e-visit.");
        }
        List<Element> locations = children(complaint, "xmlHpiBodyLocationPickerResponse");
        if (locations.isEmpty()) return fail("Mark on the body map where your concern is.");
        for (Element location : locations) {
            if (children(child(location, "xmlDrawingImages"), "xmlDrawingImage").isEmpty()) {
                return fail("Add the photos of each place you marked.");
            }
        }

        PracticeData.Visit v = r.data.addPatientCreatedVisit(r.patient.id, staffId, complaint.getAttribute("name"));
        String complaintId = complaint.getAttribute("hpiMainPkId");
        TelemedicineRecords.EVisit e = t.addEVisit(v.id, r.patient.id, staffId, complaint.getAttribute("name"),
                complaintId.isEmpty() ? null : Integer.valueOf(complaintId),
                "true".equals(visit.getAttribute("inGlobalPeriod")));
        for (Element q : children(child(complaint, "xmlHpiQuestions"), "xmlHpiQuestion")) {
            TelemedicineRecords.Answer a = new TelemedicineRecords.Answer();
            a.questionId = integer(q, "hpiQuestionId");
            a.variable = text(q, "hpiVariable");
            a.label = text(q, "label");
            a.otherValue = text(q, "otherValue");
            a.days = integer(q, "days");
            a.weeks = integer(q, "weeks");
            a.months = integer(q, "months");
            a.years = integer(q, "years");
            for (Element answer : children(q, "xmlHpiAnswer")) {
                a.optionIds.add(integer(answer, "hpiOptionValuePkId"));
                a.values.add(text(answer, "value"));
            }
            e.answers.add(a);
        }
        for (Element location : locations) {
            TelemedicineRecords.BodyLocation place = new TelemedicineRecords.BodyLocation(text(location, "bodyPart"),
                    text(location, "mapName"), integer(location, "selectedX"), integer(location, "selectedY"));
            for (Element image : children(child(location, "xmlDrawingImages"), "xmlDrawingImage")) {
                Element block = child(image, "xmlDrawingImageBlock");
                byte[] bytes = block == null ? new byte[0] : Base64.getMimeDecoder().decode(block.getTextContent().trim());
                String title = image.getAttribute("imageTitle");
                place.photos.add(t.addAttachment(title + ".jpg", "image/jpeg", bytes, title, place.bodyPart, v.date));
            }
            e.locations.add(place);
        }
        return Http.Reply.json(Views.obj("status", "success", "message", "Your e-visit was sent to "
                + r.data.staff(staffId).fullName() + "."));
    }

    private static Http.Reply fail(String message) {
        return Http.Reply.json(Views.obj("status", "fail", "message", message));
    }

    // ---------------------------------------------------------------- the conversation

    private static TelemedicineRecords.EVisit ownEVisit(Http.Request r, TelemedicineRecords t) {
        TelemedicineRecords.EVisit e = t.eVisit(r.queryInt("visit", -1));
        if (e == null || e.patientId != r.patient.id) throw Http.notFound("E-visit " + r.query("visit"));
        return e;
    }

    /** ?getPatientCreatedVisitDTOAndMarkAsRead&visit=N: the conversation; its staff messages are then read. */
    private static Http.Reply conversation(Http.Request r, TelemedicineRecords t) {
        if (!r.hasQuery("getPatientCreatedVisitDTOAndMarkAsRead")) {
            throw Http.badRequest("Give getPatientCreatedVisitDTOAndMarkAsRead.");
        }
        TelemedicineRecords.EVisit e = ownEVisit(r, t);
        JsonObject dto = messaging(r, e);
        t.markRead(e);
        return Http.Reply.json(dto);
    }

    /**
     * A message the patient posts (form: postMessage, messageText) or a file they upload
     * (multipart: the file part and fileName). Closed e-visits take neither.
     */
    private static Http.Reply post(Http.Request r, TelemedicineRecords t) {
        TelemedicineRecords.EVisit e = ownEVisit(r, t);
        if ("COMPLETED".equals(r.data.visit(e.visitId).eVisitStatus)) {
            throw new Http.Failure(409, "visitCompleted", "This e-visit is complete; send a new e-visit instead.");
        }
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Map<String, Part> parts = multipart(r.body, type);
            Part file = parts.get("file");
            if (file == null || file.bytes.length == 0) throw Http.badRequest("The file is missing.");
            String name = parts.containsKey("fileName") ? new String(parts.get("fileName").bytes, StandardCharsets.UTF_8)
                    : file.fileName;
            String mime = name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? "application/pdf"
                    : name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
            TelemedicineRecords.Attachment a = t.addAttachment(name, mime, file.bytes, null, null,
                    ZonedDateTime.now(ZoneId.of("America/New_York")));
            t.addPatientMessage(e, "", a);
        } else {
            Map<String, String> form = r.form();
            String text = form.get("messageText");
            if (text == null || text.isBlank()) throw Http.badRequest("Type a message.");
            t.addPatientMessage(e, text.trim(), null);
        }
        return Http.Reply.json(messaging(r, e));
    }

    /** The e-visit and its conversation (MessagingDTO). */
    private static JsonObject messaging(Http.Request r, TelemedicineRecords.EVisit e) {
        PracticeData.Visit v = r.data.visit(e.visitId);
        PracticeData.Staff s = r.data.staff(e.staffId);
        PracticeData.Patient p = r.patient;
        JsonArray messages = new JsonArray();
        for (TelemedicineRecords.ChatMessage m : e.messages) {
            JsonObject author = m.fromPatient ? person(p.id, p.firstName, p.lastName, null)
                    : person(m.staffId, r.data.staff(m.staffId).firstName, r.data.staff(m.staffId).lastName,
                    r.data.staff(m.staffId).suffix);
            JsonObject o = Views.obj("author", author, "dateCreated", m.created.toInstant().toEpochMilli(),
                    "dateCreatedFormatted", SHOWN.format(m.created), "messageBody", m.body, "messageType", "message",
                    "readByThisUser", m.readByPatient, "sentByThisUser", m.fromPatient);
            if (m.attachment != null) {
                o.addProperty("attachmentURL", m.attachment.path());
                o.addProperty("attachmentFilename", m.attachment.fileName);
                o.addProperty("attachmentMimeType", m.attachment.mimeType);
            }
            messages.add(o);
        }
        return Views.obj("id", v.id, "encryptedId", "ev" + v.id, "patientCreatedVisitStatus", v.eVisitStatus,
                "reasonForVisit", e.complaintName, "unreadMessageCount", e.unreadByPatient(),
                "dateCreated", v.date.toInstant().toEpochMilli(), "dateCreatedFormatted", SHOWN.format(v.date),
                "assignedToStaff", person(s.id, s.firstName, s.lastName, s.suffix),
                "patient", Views.obj("id", p.id, "encryptedId", p.encryptedId, "firstName", p.firstName,
                        "lastName", p.lastName, "fullName", p.lastName + ", " + p.firstName,
                        "fullNameFirstLast", p.firstName + " " + p.lastName, "sex", p.sex),
                "visit", Views.obj("id", v.id, "encryptedId", "ev" + v.id, "visitDate", v.date.toInstant().toEpochMilli(),
                        "formattedVisitDate", SHOWN.format(v.date), "physician", person(s.id, s.firstName, s.lastName, s.suffix)),
                "conversation", Views.obj("id", v.id, "encryptedId", "ev" + v.id, "conversationMessages", messages));
    }

    private static JsonObject person(int id, String first, String last, String suffix) {
        String firstLast = first + " " + last + (suffix == null ? "" : ", " + suffix);
        return Views.obj("id", id, "firstName", first, "lastName", last, "suffix", suffix,
                "fullName", last + ", " + first, "fullNameFirstLast", firstLast, "accountExpired", false);
    }

    /** A photo or file of one of the patient's e-visits. */
    private static Http.Reply attachment(Http.Request r, TelemedicineRecords t) {
        TelemedicineRecords.Attachment a = t.attachment(r.intParam("id"));
        if (a == null || !ownedBy(t, a, r.patient.id)) throw Http.notFound("File " + r.param("id"));
        return Http.Reply.bytes(a.mimeType, a.bytes);
    }

    private static boolean ownedBy(TelemedicineRecords t, TelemedicineRecords.Attachment a, int patientId) {
        for (TelemedicineRecords.EVisit e : t.eVisits(patientId)) {
            for (TelemedicineRecords.BodyLocation l : e.locations) if (l.photos.contains(a)) return true;
            for (TelemedicineRecords.ChatMessage m : e.messages) if (m.attachment == a) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- M2 XML of an e-visit

    /**
     * Inside an e-visit's xmlChiefComplaint: the answers and the body locations with their photos
     * (as files the app fetches). Empty for other visits.
     */
    static String complaintXml(TelemedicineRecords t, PracticeData.Visit v) {
        TelemedicineRecords.EVisit e = t.eVisit(v.id);
        if (e == null) return "";
        StringBuilder b = new StringBuilder();
        for (TelemedicineRecords.BodyLocation l : e.locations) {
            b.append("            <xmlHpiBodyLocationPickerResponse").append(attr("bodyPart", l.bodyPart))
                    .append(attr("mapName", l.mapName)).append(attr("selectedX", l.x)).append(attr("selectedY", l.y))
                    .append(">\n              <xmlFileAttachments>\n");
            for (TelemedicineRecords.Attachment a : l.photos) {
                b.append("                <xmlFileAttachment").append(attr("pkId", a.id)).append(attr("fileName", a.fileName))
                        .append(attr("fileSize", a.bytes.length)).append(attr("title", a.title))
                        .append(attr("bodyLocation", a.bodyLocation)).append(attr("url", a.path()))
                        .append(attr("category", "PHOTO")).append("/>\n");
            }
            b.append("              </xmlFileAttachments>\n            </xmlHpiBodyLocationPickerResponse>\n");
        }
        b.append("            <xmlHpiQuestions>\n");
        for (TelemedicineRecords.Answer a : e.answers) {
            b.append("              <xmlHpiQuestion").append(attr("hpiVariable", a.variable))
                    .append(attr("otherValue", a.otherValue)).append(attr("days", a.days)).append(attr("weeks", a.weeks))
                    .append(attr("months", a.months)).append(attr("years", a.years))
                    .append(attr("hpiQuestionId", a.questionId)).append(attr("label", a.label)).append(">\n");
            for (int i = 0; i < a.values.size(); i++) {
                b.append("                <xmlHpiAnswer").append(attr("hpiOptionValuePkId", a.optionIds.get(i)))
                        .append(attr("value", a.values.get(i))).append("/>\n");
            }
            b.append("              </xmlHpiQuestion>\n");
        }
        return b.append("            </xmlHpiQuestions>\n").toString();
    }

    /** The unread staff messages of an e-visit; the visit's own count for other visits. */
    static int unreadMessageCount(TelemedicineRecords t, PracticeData.Visit v) {
        TelemedicineRecords.EVisit e = t.eVisit(v.id);
        return e == null ? v.unreadMessageCount : e.unreadByPatient();
    }

    // ---------------------------------------------------------------- helpers

    private static String attr(String name, Object value) {
        return value == null ? "" : " " + name + "=\"" + Documents.x(String.valueOf(value)) + "\"";
    }

    private static Element parse(byte[] body) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            return d.getDocumentElement();
        } catch (Exception e) {
            throw Http.badRequest("The request body is not valid XML.");
        }
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        if (parent == null) return out;
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && name.equals(n.getLocalName())) out.add((Element) n);
        }
        return out;
    }

    private static Element child(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element e, String attribute) {
        return e.hasAttribute(attribute) ? e.getAttribute(attribute) : null;
    }

    private static Integer integer(Element e, String attribute) {
        String v = text(e, attribute);
        if (v == null || v.isBlank()) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException ex) {
            throw Http.badRequest("'" + v + "' is not a valid " + attribute + ".");
        }
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The parts of a multipart/form-data body by their name. */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw Http.badRequest("The multipart boundary is missing.");
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            if (name != null) parts.put(name, new Part(headerValue(headers, "filename"), content));
            start = next;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        for (String piece : headers.split(";|\r\n")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
