// Stand-in for the practice's server: the secure-message (melvovel) endpoints - inbox, sent box,
// one message, a recipient's read/archived/flagged flags, the recipient search and sending a
// message or reply - with the JSON views of MessageMainProjection, MelvovelRecipient,
// MelvovelRecipientFlags and MessageRecipientFlagProjection.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static practiceserver.Http.Access.PATIENT;

final class MessageEndpoints {

    private static final String MELVOVEL = "/ema/ws/v3/melvovel";
    private static final List<String> PRIORITIES = List.of("NORMAL", "HIGH", "LOW");
    private static final List<String> CATEGORY_COLORS = List.of("RED", "BLUE", "GREEN", "YELLOW", "BROWN", "BLACK",
            "ORANGE", "GRAY");

    private MessageEndpoints() {
    }

    static void register(PracticeServer s) {
        s.route("GET", MELVOVEL + "/inbox", PATIENT, MessageEndpoints::inbox);
        s.route("GET", MELVOVEL + "/sent", PATIENT, MessageEndpoints::sent);
        s.route("GET", MELVOVEL + "/recipients", PATIENT, MessageEndpoints::searchRecipients);
        s.route("PUT", MELVOVEL + "/{messageId}/recipient/{recipientId}/flags", PATIENT, MessageEndpoints::updateFlags);
        s.route("GET", MELVOVEL + "/{messageId}", PATIENT, r -> Http.Reply.json(message(r.data, ownMessage(r), r.patient)));
        s.route("POST", MELVOVEL, PATIENT, MessageEndpoints::send);
    }

    // ---------------------------------------------------------------- mailboxes

    /** The messages to the patient that they have not archived, newest first unless sorted otherwise; paged. */
    private static Http.Reply inbox(Http.Request r) {
        List<PracticeData.Message> list = new ArrayList<>();
        for (PracticeData.Message m : r.data.messages(r.patient.id)) {
            PracticeData.RecipientFlags flags = m.flagsOf("PATIENT", r.patient.id);
            if (flags == null || !flags.archived) list.add(m);
        }
        return Http.Reply.json(page(list, r));
    }

    /** The messages the patient sent, newest first unless sorted otherwise; paged. */
    private static Http.Reply sent(Http.Request r) {
        return Http.Reply.json(page(r.data.sentMessages(r.patient.id), r));
    }

    private static JsonArray page(List<PracticeData.Message> list, Http.Request r) {
        Map<String, Comparator<PracticeData.Message>> fields = new HashMap<>();
        Comparator<PracticeData.Message> byReceived = Comparator.comparing((PracticeData.Message m) -> m.received)
                .thenComparingInt(m -> m.id);
        fields.put("received", byReceived);
        fields.put("id", Comparator.comparingInt(m -> m.id));
        fields.put("subject", Comparator.comparing((PracticeData.Message m) -> m.subject).thenComparing(byReceived));
        List<PracticeData.Message> sorted;
        if (r.query("sorting.sortOrder") == null && r.query("sorting.sortBy") == null) {
            sorted = new ArrayList<>(list);
            sorted.sort(byReceived.reversed());
        } else {
            sorted = Http.sort(list, r, fields, "received");
        }
        JsonArray out = new JsonArray();
        for (PracticeData.Message m : Http.page(sorted, r)) out.add(message(r.data, m, r.patient));
        return out;
    }

    /** A message the signed-in patient sent or received; 404 for any other. */
    private static PracticeData.Message ownMessage(Http.Request r) {
        PracticeData.Message m = r.data.message(r.intParam("messageId"));
        if (m == null || !visibleTo(m, r.patient)) throw Http.notFound("Message " + r.param("messageId"));
        return m;
    }

    private static boolean visibleTo(PracticeData.Message m, PracticeData.Patient p) {
        return m.fromPatient ? m.patientId == p.id : m.flagsOf("PATIENT", p.id) != null;
    }

    // ---------------------------------------------------------------- flags

    /**
     * Sets the flags the body gives (MelvovelRecipientFlags; a missing or null flag is left as it
     * was). The recipient is the signed-in patient: the app sends the id of the message's first
     * "to" recipient.
     */
    private static Http.Reply updateFlags(Http.Request r) {
        PracticeData.Message m = ownMessage(r);
        int recipientId = r.intParam("recipientId");
        PracticeData.RecipientFlags flags = recipientId == r.patient.id ? m.flagsOf("PATIENT", recipientId) : null;
        if (flags == null) {
            if (m.flagsOf("STAFF", recipientId) != null) {
                throw new Http.Failure(403, "accessDenied", "You may only change your own flags on a message.");
            }
            throw Http.notFound("Recipient " + recipientId + " of message " + m.id);
        }
        JsonObject body = r.jsonObject();
        String color = string(body, "categoryColor");
        if (color != null && !CATEGORY_COLORS.contains(color)) throw Http.badRequest("Unknown category color: " + color);
        flags = r.data.updateFlags(flags, flag(body, "messageRead"), flag(body, "messageArchived"),
                flag(body, "messageFlagged"), color);
        return Http.Reply.json(Views.obj("id", flags.id, "encryptedId", null, "messageRead", flags.read,
                "messageArchived", flags.archived, "messageFlagged", flags.flagged,
                "categoryColor", flags.categoryColor, "dateCreated", Views.date(flags.created),
                "dateModified", Views.date(flags.modified)));
    }

    private static Boolean flag(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw Http.badRequest(key + " must be true or false.");
        return e.getAsBoolean();
    }

    // ---------------------------------------------------------------- recipients and sending

    /** The staff whose name contains the query (any case), by last name; all staff for a blank query. */
    private static Http.Reply searchRecipients(Http.Request r) {
        String query = r.query("query") == null ? "" : r.query("query").trim().toLowerCase(Locale.ROOT);
        List<PracticeData.Staff> list = new ArrayList<>();
        for (PracticeData.Staff s : r.data.allStaff()) {
            String names = (s.firstName + " " + s.lastName + "\n" + s.lastName + ", " + s.firstName)
                    .toLowerCase(Locale.ROOT);
            if (names.contains(query)) list.add(s);
        }
        list.sort(Comparator.comparing((PracticeData.Staff s) -> s.lastName).thenComparing(s -> s.firstName));
        JsonArray out = new JsonArray();
        for (PracticeData.Staff s : list) out.add(recipient(r.data, new PracticeData.Recipient("STAFF", s.id)));
        return Http.Reply.json(out);
    }

    /**
     * Stores the MelvovelMessage as sent by the patient to the staff in "to" and "cc" (a recipient
     * needs only id and type STAFF) and answers with the stored message. A reply names the message
     * it answers in refMessageMainId.
     */
    private static Http.Reply send(Http.Request r) {
        JsonObject body = r.jsonObject();
        Map<String, PracticeData.Recipient> to = recipients(r.data, body, "to");
        Map<String, PracticeData.Recipient> cc = recipients(r.data, body, "cc");
        cc.keySet().removeAll(to.keySet());
        if (to.isEmpty()) throw Http.badRequest("Add at least one recipient.");
        String subject = string(body, "subject");
        String messageBody = string(body, "messageBody");
        if ((subject == null || subject.isBlank()) && (messageBody == null || messageBody.isBlank())) {
            throw Http.badRequest("Enter a subject or a message.");
        }
        String priority = string(body, "priority");
        if (priority == null) priority = "NORMAL";
        if (!PRIORITIES.contains(priority)) throw Http.badRequest("Unknown priority: " + priority);
        JsonElement files = body.get("fileAttachmentIds");
        if (files != null && files.isJsonArray() && files.getAsJsonArray().size() > 0) {
            throw Http.badRequest("No such file attachment: " + files.getAsJsonArray().get(0));
        }
        Integer refPatientId = integer(body, "refPatientId");
        if (refPatientId != null && refPatientId != r.patient.id) {
            throw new Http.Failure(403, "accessDenied", "You may not access another patient's records.");
        }
        Integer refMessageMainId = integer(body, "refMessageMainId");
        if (refMessageMainId != null) {
            PracticeData.Message original = r.data.message(refMessageMainId);
            if (original == null || !visibleTo(original, r.patient)) {
                throw Http.badRequest("The message replied to (" + refMessageMainId + ") was not found.");
            }
        }
        PracticeData.Message m = r.data.addPatientMessage(r.patient.id, subject == null ? "" : subject,
                messageBody == null ? "" : messageBody, priority, new ArrayList<>(to.values()),
                new ArrayList<>(cc.values()), refMessageMainId);
        return Http.Reply.json(message(r.data, m, r.patient));
    }

    /** The body's "to" or "cc" list as known staff, without repeats; 400 for anyone else. */
    private static Map<String, PracticeData.Recipient> recipients(PracticeData data, JsonObject body, String key) {
        Map<String, PracticeData.Recipient> out = new LinkedHashMap<>();
        JsonElement list = body.get(key);
        if (list == null || list.isJsonNull()) return out;
        if (!list.isJsonArray()) throw Http.badRequest("'" + key + "' must be a list of recipients.");
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonObject()) throw Http.badRequest("'" + key + "' must be a list of recipients.");
            Integer id = integer(e.getAsJsonObject(), "id");
            String type = string(e.getAsJsonObject(), "type");
            if (type == null) type = "STAFF";
            if (id == null) throw Http.badRequest("A recipient has no id.");
            if (!type.equals("STAFF") || data.staff(id) == null) {
                throw Http.badRequest("Unknown recipient: " + type + " " + id + ".");
            }
            PracticeData.Recipient recipient = new PracticeData.Recipient(type, id);
            out.putIfAbsent(recipient.key(), recipient);
        }
        return out;
    }

    // ---------------------------------------------------------------- views

    /**
     * A MessageMainProjection. currentRecipientFlags are the patient's own flags, null on a
     * message they sent. The selector is not read: every reply carries the full details.
     */
    static JsonObject message(PracticeData data, PracticeData.Message m, PracticeData.Patient viewer) {
        Object authorId;
        String authorName;
        if (m.fromPatient) {
            PracticeData.Patient author = data.patient(m.patientId);
            authorId = author.id;
            authorName = author.firstName + " " + author.lastName;
        } else {
            PracticeData.Staff author = data.staff(m.authorStaffId);
            authorId = author.id;
            authorName = author.fullName();
        }
        List<Object> to = new ArrayList<>();
        for (PracticeData.Recipient x : m.to) to.add(recipient(data, x));
        List<Object> cc = new ArrayList<>();
        for (PracticeData.Recipient x : m.cc) cc.add(recipient(data, x));
        PracticeData.RecipientFlags own = m.flagsOf("PATIENT", viewer.id);
        JsonObject flags = own == null ? null : Views.obj("recipientId", own.recipient.id, "messageRead", own.read,
                "messageArchived", own.archived, "messageFlagged", own.flagged, "categoryColor", own.categoryColor);
        return Views.obj("id", m.id, "subject", m.subject, "messageBody", m.body, "authorId", authorId,
                "authorName", authorName, "authorType", m.fromPatient ? "PATIENT" : "STAFF",
                "hasFileAttachments", false, "fileAttachments", List.of(), "isDraft", false, "autoReply", false,
                "received", Views.date(m.received), "priority", m.priority, "refMessageMainId", m.refMessageMainId,
                "to", to, "cc", cc, "currentRecipientFlags", flags);
    }

    /** A MelvovelRecipient: a staff member or a patient. */
    static JsonObject recipient(PracticeData data, PracticeData.Recipient x) {
        if (x.type.equals("STAFF")) {
            PracticeData.Staff s = data.staff(x.id);
            return Views.obj("id", s.id, "type", "STAFF", "firstName", s.firstName, "lastName", s.lastName,
                    "suffix", s.suffix, "nickName", null, "dob", null, "mrn", null, "groupName", "");
        }
        PracticeData.Patient p = data.patient(x.id);
        return Views.obj("id", p.id, "type", "PATIENT", "firstName", p.firstName, "lastName", p.lastName,
                "suffix", null, "nickName", null, "dob", null, "mrn", null, "groupName", "");
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw Http.badRequest("'" + key + "' must be text.");
        return e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw Http.badRequest("'" + key + "' must be a number.");
        }
    }
}
