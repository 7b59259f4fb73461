// Stand-in for the practice's server: the password endpoints - the forgot-password e-mail with its
// one-time reset link, the link's check and redemption (which signs the user in to set a new
// password), saving that new password (also after an expired-password sign-in), creating a
// password from the online check-in, and changing it from the profile - stored in the account
// and written to the audit log (AccountRecords).
package practiceserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;

import static practiceserver.Http.Access.OPEN;
import static practiceserver.Http.Access.PATIENT;

final class PasswordEndpoints {

    private PasswordEndpoints() {
    }

    static void register(PracticeServer s) {
        s.route("GET", "/ema/ForgotPasswordMobile.action", OPEN, PasswordEndpoints::forgotPasswordMobile);
        s.route("GET", "/ema/ForgotPassword.action", OPEN, PasswordEndpoints::validateToken);
        s.route("GET", "/ema/Password.action", PATIENT, PasswordEndpoints::savePassword);
        s.route("PUT", "/ema/ws/v3/auth/password/update", PATIENT, PasswordEndpoints::createPassword);
        s.route("PUT", "/ema/auth/ws/v3/user/credentials", PATIENT, PasswordEndpoints::changePassword);
    }

    /** ?sendEmailWithLink sends the reset e-mail, ?redeemToken redeems its link. */
    private static Http.Reply forgotPasswordMobile(Http.Request r) {
        if (r.hasQuery("sendEmailWithLink")) return sendEmail(r);
        if (r.hasQuery("redeemToken")) return redeemToken(r);
        throw Http.badRequest("Unknown action.");
    }

    /** Username, date of birth and last name must name one patient; the e-mail carries a new link. */
    private static Http.Reply sendEmail(Http.Request r) {
        String username = r.query("username");
        PracticeData.Account account = r.data.account(username);
        PracticeData.Patient patient = account == null || account.kind != PracticeData.AccountKind.PATIENT
                ? null : r.data.patient(account.userId);
        if (patient == null || !matches(patient, r.query("dateOfBirth"), r.query("lastName"))) {
            return simple("fail", "The information you entered does not match our records.");
        }
        String host = r.headers.getFirst("Host");
        r.data.accountRecords.sendResetEmail(account.username, host == null ? "127.0.0.1:8080" : host);
        r.data.accountRecords.log(patient.id, fullName(patient), "Password reset", "Requested a password reset e-mail");
        return simple("SUCCESS", "We sent you an e-mail with a link to reset your password.");
    }

    /** true while the link is unused and the newest one sent; false once it expired. */
    private static Http.Reply validateToken(Http.Request r) {
        if (!r.hasQuery("validateToken")) throw Http.badRequest("Unknown action.");
        AccountRecords.ResetEmail e = r.data.accountRecords.resetEmail(r.query("token"), r.query("username"));
        return Http.Reply.json(new JsonPrimitive(e != null && !e.expired));
    }

    /**
     * The user proves who they are (date of birth and last name): the link expires and the reply
     * signs them in (M2 XML and the session cookie) so that they can set a new password.
     */
    private static Http.Reply redeemToken(Http.Request r) {
        AccountRecords.ResetEmail e = r.data.accountRecords.resetEmail(r.query("token"), r.query("username"));
        if (e == null || e.expired) {
            return Http.Reply.json(401, Views.error("tokenExpired", "This link has expired. Please request a new one."));
        }
        PracticeData.Account account = r.data.account(e.username);
        PracticeData.Patient patient = r.data.patient(account.userId);
        if (!matches(patient, r.query("dateOfBirth"), r.query("lastName"))) {
            return Http.Reply.json(401, Views.error("invalidIdentity",
                    "The last name or date of birth does not match our records."));
        }
        String session = r.data.openSession(account);
        r.data.accountRecords.redeem(e, session);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<xmlM2 xmlns=\"http://draveno.com/m2\">\n"
                + "  <xmlFirmUser id=\"" + patient.id + "\" hasLoggedInSuccessfully=\"true\" isPatientPortal=\"true\"/>\n"
                + "</xmlM2>\n";
        return Http.Reply.text("text/xml;charset=UTF-8", xml)
                .cookie(Http.SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    /** A new password without the old one: after a redeemed reset link or an expired-password sign-in. */
    private static Http.Reply savePassword(Http.Request r) {
        if (!r.hasQuery("savePasswordMobile")) throw Http.badRequest("Unknown action.");
        PracticeData.Account account = r.account;
        if (!account.passwordExpired && !r.data.accountRecords.isResetSession(r.sessionId)) {
            return simple("fail", "Please use the link in your password reset e-mail.");
        }
        String problem = problem(r.data, account, r.query("newPassword"), r.query("confirmPassword"));
        if (problem != null) return simple("fail", problem);
        setPassword(r, account, r.query("newPassword"), "Set a new password");
        r.data.accountRecords.endResetSession(r.sessionId);
        return simple("SUCCESS", "Your password has been changed.");
    }

    /** The password created from the online check-in: success, or the problems as messages. */
    private static Http.Reply createPassword(Http.Request r) {
        JsonObject sent = r.jsonObject();
        String problem = problem(r.data, r.account, string(sent, "newPassword"), string(sent, "confirmPassword"));
        if (problem != null) {
            return Http.Reply.json(Views.obj("success", false,
                    "messages", List.of(Views.obj("key", "password.invalid", "message", problem))));
        }
        setPassword(r, r.account, string(sent, "newPassword"), "Created a password");
        return Http.Reply.json(Views.obj("success", true, "messages", List.of()));
    }

    /** The profile's change: the current password must be right. */
    private static Http.Reply changePassword(Http.Request r) {
        JsonObject sent = r.jsonObject();
        PracticeData.Account account = r.account;
        boolean current;
        synchronized (r.data) {
            current = account.password.equals(string(sent, "currentPassword"));
        }
        if (!current) return simple("fail", "Your current password is incorrect.");
        String problem = problem(r.data, account, string(sent, "newPassword"), string(sent, "confirmPassword"));
        if (problem != null) return simple("fail", problem);
        setPassword(r, account, string(sent, "newPassword"), "Changed the password");
        return simple("SUCCESS", "Your password has been changed.");
    }

    /** The practice's password rules, or null when the new password keeps them. */
    private static String problem(PracticeData data, PracticeData.Account account, String password, String confirm) {
        if (password == null || password.isEmpty()) return "Please enter a new password.";
        if (!password.equals(confirm)) return "The passwords do not match.";
        if (password.length() < 7 || password.length() > 20) return "The password must be 7 to 20 characters long.";
        synchronized (data) {
            if (password.equals(account.password)) return "The new password must differ from the current one.";
        }
        return null;
    }

    private static void setPassword(Http.Request r, PracticeData.Account account, String password, String event) {
        synchronized (r.data) {
            account.password = password;
            account.passwordExpired = false;
        }
        PracticeData.Patient p = r.data.patient(account.userId);
        r.data.accountRecords.log(p.id, fullName(p), "Password change", event);
    }

    private static boolean matches(PracticeData.Patient p, String dateOfBirth, String lastName) {
        LocalDate dob = SignInEndpoints.parseDob(dateOfBirth);
        return dob != null && dob.equals(p.dateOfBirth) && lastName != null
                && lastName.trim().equalsIgnoreCase(p.lastName);
    }

    static String fullName(PracticeData.Patient p) {
        return p.firstName + " " + p.lastName;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The SimpleResponse the app reads: status SUCCESS or fail, and a message. */
    private static Http.Reply simple(String status, String message) {
        return Http.Reply.json(Views.obj("status", status, "message", message));
    }
}
