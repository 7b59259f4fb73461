// Stand-in for the practice's server: the sign-in endpoints - login and easy (SMS link) login,
// application config, feature flags, video streaming, patient info, maverick flag, patient
// flags, available meeting, GDPR answer, terms of service and logout.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static practiceserver.Http.Access.OPEN;
import static practiceserver.Http.Access.PATIENT;

final class SignInEndpoints {

    private static final String V3 = "/ema/ws/v3";
    private static final String TERMS_OF_SERVICE = "<html><body><h3>Terms of service</h3>"
            + "<p>This portal shows your practice's records to you alone. Keep your password to"
            + " yourself; sign out on shared devices.</p></body></html>";
    private static final Set<String> GDPR_ANSWERS = Set.of("YES", "NO", "OTHER");

    private SignInEndpoints() {
    }

    static void register(PracticeServer s) {
        s.route("POST", V3 + "/auth/login", OPEN, SignInEndpoints::login);
        s.route("POST", V3 + "/auth/token", OPEN, SignInEndpoints::loginWithToken);
        s.route("GET", V3 + "/application-config", OPEN, SignInEndpoints::applicationConfig);
        s.route("GET", V3 + "/featureflag", PATIENT, SignInEndpoints::featureFlags);
        s.route("GET", V3 + "/video-streaming-service/enabled", PATIENT,
                r -> Http.Reply.json(new JsonPrimitive(r.data.videoStreamingEnabled)));
        s.route("GET", "/ema/ws/v2/portal/patient/{patientId}/info", PATIENT, SignInEndpoints::patientInfo);
        s.route("POST", "/ema/ws/v2/portal/patient/{patientId}/info", PATIENT, SignInEndpoints::updatePatientInfo);
        s.route("GET", "/ema/ws/v2/featureflags/maverick", PATIENT,
                r -> Http.Reply.json(Views.obj("maverickMasterEnabled", r.data.maverickMasterEnabled)));
        s.route("GET", V3 + "/patientPortal/patient-with-flags", PATIENT, SignInEndpoints::patientWithFlags);
        s.route("GET", V3 + "/meeting/available", PATIENT, SignInEndpoints::availableMeeting);
        s.route("POST", V3 + "/patients/{id}/gdpr", PATIENT, SignInEndpoints::gdpr);
        s.route("POST", "/ema/logout", OPEN, SignInEndpoints::logout);
        s.route("GET", "/ema/ws/termsOfService/telemedicine", PATIENT,
                r -> Http.Reply.text("text/html; charset=utf-8", TERMS_OF_SERVICE));
        s.route("POST", "/ema/ws/termsOfService/accept", PATIENT, SignInEndpoints::acceptTerms);
    }

    // ---------------------------------------------------------------- login

    private static Http.Reply login(Http.Request r) {
        Map<String, String> form = r.form();
        String username = form.get("username");
        String password = form.get("password");
        if (isBlank(username) || isBlank(password)) {
            return refuse(400, "credentialsRequired", "Please enter your username and password.");
        }
        PracticeData.Account account = r.data.account(username);
        if (account == null || !account.password.equals(password)) {
            return refuse(401, "invalidCredentials", "Invalid username or password.");
        }
        return signIn(r, account);
    }

    /** Easy login from the SMS link: username, date of birth, last name and the link's token. */
    private static Http.Reply loginWithToken(Http.Request r) {
        Map<String, String> form = r.form();
        String username = form.get("username");
        String token = form.get("token");
        PracticeData.Account account = r.data.account(username);
        if (account == null || account.easyLoginToken == null || !account.easyLoginToken.equals(token)) {
            return refuse(401, "invalidToken", "This link is not valid. Please contact your practice.");
        }
        if (account.easyLoginTokenExpired) {
            return refuse(401, "tokenExpired", "This link has expired.");
        }
        if (account.kind == PracticeData.AccountKind.PATIENT) {
            PracticeData.Patient p = r.data.patient(account.userId);
            LocalDate dob = parseDob(form.get("dateOfBirth"));
            String lastName = form.get("lastName");
            if (dob == null || !dob.equals(p.dateOfBirth) || lastName == null
                    || !lastName.trim().equalsIgnoreCase(p.lastName)) {
                return refuse(401, "invalidIdentity",
                        "The last name or date of birth does not match our records.");
            }
        }
        return signIn(r, account);
    }

    private static Http.Reply signIn(Http.Request r, PracticeData.Account account) {
        if (account.disabled) {
            return refuse(403, "loginDisabled", "Your portal access has been disabled. Please contact your practice.");
        }
        List<JsonObject> messages = new ArrayList<>();
        String type = account.kind == PracticeData.AccountKind.PATIENT ? "PATIENT" : "STAFF";
        if (account.kind == PracticeData.AccountKind.PATIENT) {
            PracticeData.Patient p = r.data.patient(account.userId);
            synchronized (r.data) {
                messages.add(Views.obj("key", "gdpr.restricted.state", "message", p.gdprRestrictedState));
                messages.add(Views.obj("key", "gdpr.answer", "message", p.gdprAnswer));
            }
            r.data.accountRecords.log(p.id, p.firstName + " " + p.lastName, "Login", "Signed in to the patient portal");
        }
        if (account.passwordExpired) {
            messages.add(Views.obj("key", "password.expired", "message", "Your password has expired. Please create a new one."));
        }
        String session = r.data.openSession(account);
        JsonObject body = Views.obj("success", true, "userId", account.userId, "userType", type,
                "messages", new ArrayList<Object>(messages));
        return Http.Reply.json(body).cookie(Http.SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    private static Http.Reply refuse(int status, String key, String message) {
        return Http.Reply.json(status, Views.error(key, message));
    }

    /** The app's date of birth: MM/dd/yyyy, yyyy-MM-dd, or a full yyyy-MM-dd'T'... date. */
    static LocalDate parseDob(String s) {
        if (isBlank(s)) return null;
        s = s.trim();
        for (String pattern : new String[]{"MM/dd/yyyy", "M/d/yyyy", "yyyy-MM-dd"}) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern, Locale.US));
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        if (s.length() > 10) {
            try {
                return LocalDate.parse(s.substring(0, 10));
            } catch (DateTimeParseException ignored) {
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- after login

    private static Http.Reply applicationConfig(Http.Request r) {
        PracticeData d = r.data;
        JsonArray properties = new JsonArray();
        properties.add(Views.obj("key", "portal.firmName", "value", d.firmName));
        properties.add(Views.obj("key", "portal.medicalDomain", "value", d.medicalDomain));
        return Http.Reply.json(Views.obj(
                "appCurrentVersion", "7.6.0", "appMinimumVersion", d.mobileAppVersion,
                "autoLogoutInterval", String.valueOf(d.autoLogoutIntervalMinutes),
                "deviceApp", "PATIENT_PORTAL", "forceUpdateToNewVersion", String.valueOf(d.mobileAppForceUpdate),
                "ipadVersion", "", "mobileApp", "PATIENT_PORTAL",
                "mobileAppCrashLoggingEnabled", false, "mobileAppForceUpdate", d.mobileAppForceUpdate,
                "mobileAppNetworkMonitoringEnabled", false, "mobileAppVersion", d.mobileAppVersion,
                "mobileType", "ANDROID", "osCurrentVersion", "15", "osMinimumVersion", "8",
                "systemProperties", properties, "updateToNewEMAApp", "false"));
    }

    private static Http.Reply featureFlags(Http.Request r) {
        JsonArray flags = new JsonArray();
        for (PracticeData.FeatureFlag f : r.data.featureFlags()) {
            flags.add(Views.obj("name", f.name, "groupKey", f.groupKey, "status", f.status));
        }
        return Http.Reply.json(flags);
    }

    private static Http.Reply patientInfo(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        return Http.Reply.json(withFirm(r.data, r.data.info(p)));
    }

    /** Stores what the app sends over the patient's my-info and answers with the stored record. */
    private static Http.Reply updatePatientInfo(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        JsonObject sent = r.jsonObject();
        JsonElement first = sent.get("firstName");
        JsonElement last = sent.get("lastName");
        if ((first != null && (first.isJsonNull() || first.getAsString().isBlank()))
                || (last != null && (last.isJsonNull() || last.getAsString().isBlank()))) {
            throw Http.badRequest("First and last name are required.");
        }
        return Http.Reply.json(withFirm(r.data, r.data.updateInfo(p, sent)));
    }

    private static JsonObject withFirm(PracticeData d, JsonObject info) {
        info.add("firm", Views.obj("telemedicineEnabled", d.telemedicineEnabled, "medicalDomain", d.medicalDomain,
                "medicalSubdomainsHavingHistoryEnabled", List.of("DERMATOLOGY", "OB_GYN")));
        return info;
    }

    private static Http.Reply patientWithFlags(Http.Request r) {
        PracticeData d = r.data;
        PracticeData.Patient p = r.patient;
        JsonObject checkIn = Views.obj(
                "onlineCheckInFeatureEnabled", d.onlineCheckInEnabled,
                "onlineCheckInSectionEnabled", d.onlineCheckInEnabled,
                "autoPatientCheckInReminderEnabled", d.onlineCheckInEnabled,
                "manualPatientCheckInReminderEnabled", d.onlineCheckInEnabled,
                "patientArrivalNotificationEnabled", d.onlineCheckInEnabled,
                "medicalIntakeSectionEnabled", d.onlineCheckInEnabled);
        return Http.Reply.json(Views.obj("id", p.id, "encryptedId", p.encryptedId, "sex", p.sex,
                "patientFlags", Views.obj(
                        "onlineCheckInSettings", checkIn,
                        "requestAppointmentEnabled", d.requestAppointmentEnabled,
                        "requestRefillEnabled", d.requestRefillEnabled,
                        "upcomingAppointmentsDisplay", d.upcomingAppointmentsDisplay,
                        "billingStatementsEnabled", d.billingStatementsEnabled)));
    }

    /** The video meeting open for the patient, or an empty object when none is. */
    private static Http.Reply availableMeeting(Http.Request r) {
        JsonObject meeting;
        synchronized (r.data) {
            meeting = r.patient.availableMeeting == null ? new JsonObject() : r.patient.availableMeeting.deepCopy();
        }
        return Http.Reply.json(meeting);
    }

    private static Http.Reply acceptTerms(Http.Request r) {
        JsonObject acceptance = r.jsonObject();
        r.data.acceptTerms(r.patient, acceptance);
        return Http.Reply.json(acceptance);
    }

    private static Http.Reply gdpr(Http.Request r) {
        PracticeData.Patient p = r.ownPatient("id");
        JsonElement answer = r.jsonObject().get("answer");
        String value = answer == null || answer.isJsonNull() ? "" : answer.getAsString().trim().toUpperCase(Locale.ROOT);
        if (!GDPR_ANSWERS.contains(value)) {
            throw Http.badRequest("The answer must be YES, NO or OTHER.");
        }
        r.data.setGdprAnswer(p, value);
        return Http.Reply.json(Views.obj("patientId", p.id, "answer", value));
    }

    private static Http.Reply logout(Http.Request r) {
        r.data.closeSession(r.sessionId);
        return Http.Reply.json(Views.obj("success", true, "messages", JsonNull.INSTANCE))
                .cookie(Http.SESSION_COOKIE + "=; Path=/; Max-Age=0; HttpOnly");
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
