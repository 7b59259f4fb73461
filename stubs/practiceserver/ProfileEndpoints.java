// Stand-in for the practice's server: the account endpoints around the profile - the patient's
// audit log, the biometric sign-in terms, the
// Carequality data-sharing choice, the practice's OAuth sign-in page and token endpoint, and the
// attachments of lab results with their files - served from AccountRecords.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static practiceserver.Http.Access.OPEN;
import static practiceserver.Http.Access.PATIENT;

final class ProfileEndpoints {

    private static final String V3 = "/ema/ws/v3";
    /** The practice's OpenID Connect sign-in (authorization code flow). */
    static final String OAUTH = "/auth/realms/patientportal/protocol/openid-connect";
    /** Where the app's OAuth screen receives the code. */
    static final String REDIRECT_URI = "patientportal://auth";
    private static final String BIOMETRIC_TERMS = "<html><body><h3>Biometric sign-in</h3>"
            + "<p>When you turn on biometric sign-in, your username and password are stored encrypted on this"
            + " device and unlocked only by a fingerprint or face enrolled on it. Anyone whose biometrics are"
            + " enrolled on this device can then sign in to your portal account. You can turn it off at any"
            + " time in your profile.</p></body></html>";

    private ProfileEndpoints() {
    }

    static void register(PracticeServer s) {
        s.route("GET", "/ema/ws/patientPortal/{patientId}/auditLogs", PATIENT, ProfileEndpoints::auditLog);
        s.route("GET", "/ema/ws/termsOfService/biometric", PATIENT,
                r -> Http.Reply.text("text/html; charset=utf-8", BIOMETRIC_TERMS));
        s.route("GET", V3 + "/carequality/patient/{patientId}/opt-out", PATIENT, ProfileEndpoints::dataSharing);
        s.route("PUT", V3 + "/carequality/patient/{patientId}/opt-out", PATIENT, ProfileEndpoints::updateDataSharing);
        s.route("GET", OAUTH + "/auth", OPEN, ProfileEndpoints::signInPage);
        s.route("POST", OAUTH + "/auth", OPEN, ProfileEndpoints::signInPageSubmit);
        s.route("POST", OAUTH + "/token", OPEN, ProfileEndpoints::token);
        s.route("GET", V3 + "/patient/portal/results/{sourceType}/{sourceId}/attachments", PATIENT,
                ProfileEndpoints::attachments);
        s.route("GET", V3 + "/patient/portal/results/attachments/{attachmentId}/file", PATIENT,
                ProfileEndpoints::attachmentFile);
    }

    // ---------------------------------------------------------------- audit log

    /** One page of the patient's audit log (newest first unless sorting.sortOrder is ASC), with its paging. */
    private static Http.Reply auditLog(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        List<AccountRecords.AuditEntry> all = r.data.accountRecords.auditLog(p.id);
        if ("ASC".equalsIgnoreCase(r.query("sorting.sortOrder"))) Collections.reverse(all);
        int size = r.queryInt("paging.pageSize", 25);
        int number = Math.max(1, r.queryInt("paging.pageNumber", 1));
        JsonArray logs = new JsonArray();
        for (AccountRecords.AuditEntry e : Http.page(all, r)) {
            logs.add(Views.obj("id", String.valueOf(e.id), "dateCreated", AccountRecords.SHOWN.format(e.date),
                    "eventName", e.eventName, "eventData", e.eventData, "userFullName", e.userFullName,
                    "userId", String.valueOf(p.id), "userType", "PATIENT", "createdById", String.valueOf(p.id),
                    "createdByFullName", e.userFullName, "patientVisible", true));
        }
        return Http.Reply.json(Views.obj("status", "SUCCESS", "patientPortalAuditLogs", logs,
                "paging", Views.obj("count", all.size(), "pageSize", size, "pageNumber", number)));
    }

    // ---------------------------------------------------------------- Carequality

    /** true when the patient opted out of sharing their records through Carequality. */
    private static Http.Reply dataSharing(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        return Http.Reply.json(new JsonPrimitive(r.data.accountRecords.isOptedOut(p.id)));
    }

    private static Http.Reply updateDataSharing(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        String optOut = r.query("optOut");
        if (!"true".equals(optOut) && !"false".equals(optOut)) throw Http.badRequest("optOut must be true or false.");
        boolean out = Boolean.parseBoolean(optOut);
        r.data.accountRecords.setOptedOut(p.id, out);
        r.data.accountRecords.log(p.id, PasswordEndpoints.fullName(p), "Data sharing",
                out ? "Opted out of Carequality data sharing" : "Opted in to Carequality data sharing");
        return Http.Reply.json(Views.obj("patientId", p.id, "optOut", out));
    }

    // ---------------------------------------------------------------- OAuth

    /** The sign-in page the app opens in a browser tab. */
    private static Http.Reply signInPage(Http.Request r) {
        // Only redirect_uri is read from the authorization request and copied into the form; the
        // other OAuth parameters, such as response_type, client_id, scope and state, are not read
        // here, so none of them changes the page or the code issued after it.
        return Http.Reply.text("text/html; charset=utf-8", "<html><body><h3>Sign in to " + Documents.x(r.data.firmName)
                + "</h3><form method=\"post\"><input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + Documents.x(r.query("redirect_uri"))
                + "\"/><button>Sign in</button></form></body></html>");
    }

    /** Right credentials send the browser back to the app with a one-time authorization code. */
    private static Http.Reply signInPageSubmit(Http.Request r) {
        Map<String, String> form = r.form();
        PracticeData.Account account = r.data.account(form.get("username"));
        boolean right;
        synchronized (r.data) {
            right = account != null && !account.disabled && account.password.equals(form.get("password"));
        }
        if (!right || !REDIRECT_URI.equals(form.get("redirect_uri"))) {
            return new Http.Reply(401, "text/html; charset=utf-8",
                    "<html><body><p>Invalid username or password.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String code = r.data.accountRecords.issueAuthorizationCode(account.username);
        if (account.kind == PracticeData.AccountKind.PATIENT) {
            PracticeData.Patient p = r.data.patient(account.userId);
            r.data.accountRecords.log(p.id, PasswordEndpoints.fullName(p), "Login", "Signed in on the practice's sign-in page");
        }
        // OAuth 2.0 requires the authorization response to return the request's state parameter
        // whenever the request carried one; this stub sends back only the code, so an app that
        // sent state gets none in the redirect.
        String back = REDIRECT_URI + "?code=" + code;
        return Http.Reply.text("text/html; charset=utf-8", "<html><head><meta http-equiv=\"refresh\" content=\"0; url="
                + back + "\"/></head><body><a href=\"" + back + "\">Continue to the app</a></body></html>");
    }

    /** Exchanges an authorization code, once, for the tokens (the OpenID Connect token response). */
    private static Http.Reply token(Http.Request r) {
        Map<String, String> form = r.form();
        // An OAuth 2.0 token request must carry client_id when the client does not authenticate;
        // this handler reads only grant_type, redirect_uri and code from the form, so any
        // client_id or PKCE code_verifier is ignored.
        if (!"authorization_code".equals(form.get("grant_type")) || !REDIRECT_URI.equals(form.get("redirect_uri"))) {
            return Http.Reply.json(400, Views.obj("error", "invalid_request"));
        }
        String username = r.data.accountRecords.redeemAuthorizationCode(form.get("code"));
        if (username == null) return Http.Reply.json(400, Views.obj("error", "invalid_grant"));
        AccountRecords records = r.data.accountRecords;
        return Http.Reply.json(Views.obj("access_token", records.issueAccessToken(username), "expires_in", 300,
                "refresh_expires_in", 1800, "refresh_token", records.issueAccessToken(username),
                "token_type", "Bearer", "id_token", records.issueAccessToken(username), "not-before-policy", 0,
                "session_state", UUID.randomUUID().toString(), "scope", "openid profile"));
    }

    // ---------------------------------------------------------------- lab result attachments

    private static Http.Reply attachments(Http.Request r) {
        if (!"LAB_REQUEST".equals(r.param("sourceType"))) throw Http.notFound("Result source");
        String host = r.headers.getFirst("Host");
        JsonArray out = new JsonArray();
        for (AccountRecords.Attachment a : r.data.accountRecords.attachments(r.patient.id, r.intParam("sourceId"))) {
            String path = "patient/portal/results/attachments/" + a.id + "/file";
            boolean image = !a.extension.equals("pdf");
            out.add(Views.obj("id", a.id, "title", a.title, "fileName", a.fileName + "." + a.extension,
                    "fileNameExtension", a.extension, "fileType", image ? "IMAGE" : "PDF", "inlineFilePath", path,
                    "thumbnailUrl", image ? "http://" + host + V3 + "/" + path : null));
        }
        return Http.Reply.json(out);
    }

    private static Http.Reply attachmentFile(Http.Request r) throws IOException {
        AccountRecords.Attachment a = r.data.accountRecords.attachment(r.intParam("attachmentId"));
        if (a == null || a.patientId != r.patient.id) throw Http.notFound("Attachment");
        if (a.extension.equals("pdf")) return Http.Reply.bytes("application/pdf", Documents.pdf(a.text));
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF4F1E8));
        g.fillRect(0, 0, 320, 200);
        g.setColor(new Color(0x2E5E8C));
        g.fillRect(16, 16, 288, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Http.Reply.bytes("image/png", out.toByteArray());
    }
}
