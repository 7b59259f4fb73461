// Stand-in for the practice's server: the store of what belongs to a patient's portal account
// besides the password (PracticeData.Account) - the password-reset e-mails it sends with their
// one-time tokens, the audit log of sign-ins and changes, the Carequality data-sharing choice,
// the OAuth authorization codes and tokens of the sign-in page, and the attachments of lab
// results - seeded for Jane Smith (1001).
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Account records by patient. Every method is synchronized: the server handles requests on several
 * threads.
 */
public final class AccountRecords {

    /** How the audit log shows a date, e.g. 04/20/2026 10:15 AM. */
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    /** A password-reset e-mail: to whom, its link and the token in it. */
    public static final class ResetEmail {
        public final String username;
        public final String token;
        public final String link;
        public final ZonedDateTime sent;
        /** Set once the token was redeemed (or a newer e-mail replaced it): the link no longer works. */
        public boolean expired;

        ResetEmail(String username, String token, String link, ZonedDateTime sent) {
            this.username = username;
            this.token = token;
            this.link = link;
            this.sent = sent;
        }
    }

    /** One line of a patient's audit log. */
    public static final class AuditEntry {
        public final int id;
        public final int patientId;
        public final ZonedDateTime date;
        public final String userFullName;
        public final String eventName;
        public final String eventData;

        AuditEntry(int id, int patientId, ZonedDateTime date, String userFullName, String eventName, String eventData) {
            this.id = id;
            this.patientId = patientId;
            this.date = date;
            this.userFullName = userFullName;
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }

    /** A file attached to a lab result (sourceType LAB_REQUEST, sourceId its labRequestId). */
    public static final class Attachment {
        public final int id;
        public final int patientId;
        public final int labRequestId;
        public final String title;
        public final String fileName;
        public final String extension;
        public final List<String> text;

        Attachment(int id, int patientId, int labRequestId, String title, String fileName, String extension,
                   List<String> text) {
            this.id = id;
            this.patientId = patientId;
            this.labRequestId = labRequestId;
            this.title = title;
            this.fileName = fileName;
            this.extension = extension;
            this.text = text;
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(12000);
    private final List<ResetEmail> outbox = new ArrayList<>();
    /** Sessions opened by redeeming a reset link: they may set a new password without the old one. */
    private final Set<String> resetSessions = new HashSet<>();
    private final List<AuditEntry> audit = new ArrayList<>();
    /** Patients who opted out of Carequality data sharing (everyone else shares). */
    private final Set<Integer> optedOut = new HashSet<>();
    /** Authorization codes of the OAuth sign-in page, by code: the username they were issued to. */
    private final Map<String, String> authorizationCodes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final List<Attachment> attachments = new ArrayList<>();

    AccountRecords() {
        ZoneId zone = ZoneId.of("America/New_York");
        ZonedDateTime now = ZonedDateTime.now(zone).withSecond(0).withNano(0);
        int jane = 1001;
        audit.add(new AuditEntry(nextId.incrementAndGet(), jane, now.minusDays(12).withHour(9).withMinute(2),
                "Jane Smith", "Login", "Signed in to the patient portal"));
        audit.add(new AuditEntry(nextId.incrementAndGet(), jane, now.minusDays(12).withHour(9).withMinute(6),
                "Jane Smith", "View", "Viewed lab results"));
        audit.add(new AuditEntry(nextId.incrementAndGet(), jane, now.minusDays(30).withHour(18).withMinute(41),
                "Jane Smith", "Update", "Updated her contact information"));

        attachments.add(new Attachment(9311, jane, 9301, "Laboratory report", "cbc-cmp-report", "pdf",
                List.of("Quest Diagnostics - laboratory report",
                        "Complete blood count: within normal limits",
                        "Comprehensive metabolic panel: within normal limits")));
        attachments.add(new Attachment(9312, jane, 9301, "Requisition", "requisition", "png", List.of()));
        attachments.add(new Attachment(9313, jane, 9302, "Pathology report", "biopsy-report", "pdf",
                List.of("Riverside Dermatopathology",
                        "Shave biopsy, left forearm: seborrheic keratosis, irritated type. Margins clear.")));
    }

    // ---------------------------------------------------------------- password reset

    /** Sends a new reset e-mail; the user's earlier links stop working. */
    public synchronized ResetEmail sendResetEmail(String username, String practiceHost) {
        for (ResetEmail e : outbox) {
            if (e.username.equalsIgnoreCase(username)) e.expired = true;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String link = "https://" + practiceHost + "/ema/ForgotPasswordMobile.action?targetUrl=" + practiceHost
                + "&username=" + username + "&token=" + token;
        ResetEmail e = new ResetEmail(username, token, link, ZonedDateTime.now());
        outbox.add(e);
        return e;
    }

    /** The e-mails sent, oldest first. */
    public synchronized List<ResetEmail> outbox() {
        return new ArrayList<>(outbox);
    }

    public synchronized ResetEmail resetEmail(String token, String username) {
        for (ResetEmail e : outbox) {
            if (e.token.equals(token) && e.username.equalsIgnoreCase(username)) return e;
        }
        return null;
    }

    /** Expires the link and lets the session it opened set a new password. */
    public synchronized void redeem(ResetEmail e, String sessionId) {
        e.expired = true;
        resetSessions.add(sessionId);
    }

    public synchronized boolean isResetSession(String sessionId) {
        return sessionId != null && resetSessions.contains(sessionId);
    }

    public synchronized void endResetSession(String sessionId) {
        resetSessions.remove(sessionId);
    }

    // ---------------------------------------------------------------- audit log

    public synchronized void log(int patientId, String userFullName, String eventName, String eventData) {
        audit.add(new AuditEntry(nextId.incrementAndGet(), patientId, ZonedDateTime.now(), userFullName, eventName,
                eventData));
    }

    /** The patient's audit log, newest first. */
    public synchronized List<AuditEntry> auditLog(int patientId) {
        List<AuditEntry> out = new ArrayList<>();
        for (AuditEntry e : audit) {
            if (e.patientId == patientId) out.add(e);
        }
        out.sort((a, b) -> a.date.equals(b.date) ? Integer.compare(b.id, a.id) : b.date.compareTo(a.date));
        return out;
    }

    // ---------------------------------------------------------------- Carequality

    public synchronized boolean isOptedOut(int patientId) {
        return optedOut.contains(patientId);
    }

    public synchronized void setOptedOut(int patientId, boolean optOut) {
        if (optOut) optedOut.add(patientId);
        else optedOut.remove(patientId);
    }

    // ---------------------------------------------------------------- OAuth

    public synchronized String issueAuthorizationCode(String username) {
        String code = UUID.randomUUID().toString();
        authorizationCodes.put(code, username);
        return code;
    }

    /** The username a code was issued to, once: a code is used up by its exchange. */
    public synchronized String redeemAuthorizationCode(String code) {
        return code == null ? null : authorizationCodes.remove(code);
    }

    public synchronized String issueAccessToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, username);
        return token;
    }

    /** The access tokens issued, with the username each was issued to. */
    public synchronized Map<String, String> accessTokens() {
        return Collections.unmodifiableMap(new HashMap<>(accessTokens));
    }

    // ---------------------------------------------------------------- lab result attachments

    public synchronized List<Attachment> attachments(int patientId, int labRequestId) {
        List<Attachment> out = new ArrayList<>();
        for (Attachment a : attachments) {
            if (a.patientId == patientId && a.labRequestId == labRequestId) out.add(a);
        }
        return out;
    }

    public synchronized Attachment attachment(int id) {
        for (Attachment a : attachments) {
            if (a.id == id) return a;
        }
        return null;
    }
}
