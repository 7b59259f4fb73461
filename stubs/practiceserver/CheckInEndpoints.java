// Stand-in for the practice's server: the online check-in endpoints - the patient's insurance and
// the answer whether it is still valid, the consent forms to sign (their PDF, the signature, a
// refusal), the copay and balance due for an appointment, the patient's arrival, and the chief
// complaint with its HPI questions and answers - served from CheckInRecords (the check-in tasks are
// PracticeData's, the balances BillingRecords').
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static practiceserver.Http.Access.PATIENT;

final class CheckInEndpoints {

    private static final String V3 = "/ema/ws/v3";
    private static final String CONSENT = V3 + "/consents/{consentId}/patient/{patientId}";

    private CheckInEndpoints() {
    }

    static void register(PracticeServer s) {
        CheckInRecords c = s.checkIn();
        BillingRecords billing = s.billing();
        s.route("GET", "/ema/ws/v2/patient/{patientId}/insurance", PATIENT, r -> insurances(c, r));
        s.route("POST", "/ema/ws/v2/patient/{patientId}/insurance/{insuranceId}/invalid", PATIENT, r -> answerInsurance(c, r));
        s.route("GET", V3 + "/consents/patient/{patientId}", PATIENT, r -> consents(c, r));
        s.route("GET", CONSENT + "/pdf", PATIENT, r -> Http.Reply.bytes("application/pdf", Documents.pdf(consent(c, r).text)));
        s.route("POST", CONSENT + "/signed", PATIENT, r -> sign(c, r));
        s.route("POST", CONSENT + "/declined", PATIENT, r -> {
            c.answerConsent(r.patient.id, consent(c, r), false, null);
            return Http.Reply.json(Views.obj("success", true));
        });
        s.route("GET", V3 + "/patient/payment/copay-and-balance/appointment/{appointmentId}", PATIENT,
                r -> copay(c, billing, r));
        s.route("POST", V3 + "/patient-online-check-in/i-am-here", PATIENT, r -> arrive(c, r));
        s.route("GET", V3 + "/staff-preferences/preferred-patient-reported-cc/{staffId}", PATIENT, r -> complaints(c, r));
        s.route("GET", V3 + "/hpi/hpi-main/{ccId}", PATIENT, r -> hpiQuestions(c, r));
        s.route("POST", V3 + "/patient-online-check-in/cc-hpi/{taskId}", PATIENT, r -> sendComplaint(c, r));
    }

    // ---------------------------------------------------------------- insurance

    /** The patient's policies (InsuranceEntity), active or not. */
    private static Http.Reply insurances(CheckInRecords c, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        JsonArray out = new JsonArray();
        for (CheckInRecords.Insurance i : c.insurances(p.id)) {
            JsonObject address = Views.obj("street1", i.street1, "city", i.city, "state", i.state, "zipcode", i.zipcode);
            out.add(Views.obj("id", i.id, "insuranceCompanyName", i.company, "policyNumber", i.policyNumber,
                    "groupNumber", i.groupNumber, "policyType", i.policyType, "insuranceActive", i.active,
                    "patientSelfPaying", false, "patientReportedInvalid", i.patientReportedInvalid,
                    "patient", Views.obj("id", p.id, "firstName", p.firstName, "lastName", p.lastName),
                    "guarantorFirstName", i.guarantorFirstName, "guarantorLastName", i.guarantorLastName,
                    "policyHolderFirstName", i.guarantorFirstName, "policyHolderLastName", i.guarantorLastName,
                    "guarantorAddress", address, "policyHolderAddress", address,
                    "guarantorHomePhoneNumber", Views.obj("phoneNumber", i.phone, "phoneNumberType", "HOME")));
        }
        return Http.Reply.json(out);
    }

    /** The patient's answer about a policy: the body is true when it is still valid, false when not. */
    private static Http.Reply answerInsurance(CheckInRecords c, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        CheckInRecords.Insurance i = c.insurance(r.intParam("insuranceId"));
        if (i == null || i.patientId != p.id) throw Http.notFound("Insurance " + r.param("insuranceId"));
        String body = r.bodyText().trim();
        if (!body.equals("true") && !body.equals("false")) throw Http.badRequest("The answer must be true or false.");
        c.answerInsurance(i, Boolean.parseBoolean(body));
        return Http.Reply.json(Views.value(true));
    }

    // ---------------------------------------------------------------- consents

    /** The facility's consents the patient still has to sign (ConsentToSign). */
    private static Http.Reply consents(CheckInRecords c, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        if (!"KIOSK_WAIVER".equals(r.query("consentType"))) throw Http.badRequest("Unknown consent type.");
        JsonArray out = new JsonArray();
        for (CheckInRecords.Consent consent : c.consentsToSign(p.id, r.queryInt("facilityId", 0))) {
            out.add(Views.obj("id", consent.id, "title", consent.title, "frequencyType", consent.frequencyType));
        }
        return Http.Reply.json(out);
    }

    private static CheckInRecords.Consent consent(CheckInRecords c, Http.Request r) {
        r.ownPatient("patientId");
        CheckInRecords.Consent consent = c.consent(r.intParam("consentId"));
        if (consent == null) throw Http.notFound("Consent " + r.param("consentId"));
        return consent;
    }

    /** The signature (a PNG picture) under the consent. */
    private static Http.Reply sign(CheckInRecords c, Http.Request r) {
        CheckInRecords.Consent consent = consent(c, r);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        if (r.body.length < png.length || !java.util.Arrays.equals(java.util.Arrays.copyOf(r.body, png.length), png)) {
            throw Http.badRequest("The signature must be a PNG picture.");
        }
        c.answerConsent(r.patient.id, consent, true, r.body);
        return Http.Reply.json(Views.obj("success", true));
    }

    // ---------------------------------------------------------------- copay and arrival

    /**
     * AppointmentCopayBalance: the copay still due (what accepted payments for the appointment have
     * not covered) and what the patient owes the business unit.
     */
    private static Http.Reply copay(CheckInRecords c, BillingRecords billing, Http.Request r) {
        PracticeData.Appointment a = r.data.appointment(r.intParam("appointmentId"));
        if (a == null || a.patientId != r.patient.id) throw Http.notFound("Appointment " + r.param("appointmentId"));
        CheckInRecords.Copay copay = c.copay(a.id);
        int unit = copay == null ? 0 : copay.businessUnitId;
        double expected = copay == null ? 0 : copay.expected;
        double paid = 0;
        for (BillingRecords.Payment p : billing.payments()) {
            if (String.valueOf(a.id).equals(p.appointmentId) && "ACCEPTED".equals(p.status)) paid += p.amount;
        }
        paid = Math.min(expected, paid);
        double balance = 0;
        boolean others = false;
        for (BillingRecords.BusinessUnit b : billing.businessUnits(r.patient.id)) {
            if (b.id == unit) balance = b.outstanding;
            else if (b.outstanding > 0) others = true;
        }
        PracticeData.Staff staff = r.data.staff(a.staffId);
        return Http.Reply.json(Views.obj("appointmentId", String.valueOf(a.id), "time", Views.date(a.start),
                "providerName", staff.firstName + " " + staff.lastName, "isLate", false,
                "expectedCopay", expected, "paidCopay", paid, "remainingCopay", expected - paid, "balance", balance,
                "businessUnitId", String.valueOf(unit), "hasOtherBusinessUnitBalances", others));
    }

    /** "I'm here": completes the task's arrival step. */
    private static Http.Reply arrive(CheckInRecords c, Http.Request r) {
        JsonElement id = r.jsonObject().get("taskId");
        PracticeData.CheckInTask t = id == null || id.isJsonNull() ? null : r.data.checkInTask(id.getAsInt());
        if (t == null || t.patientId != r.patient.id) throw Http.notFound("Check-in task " + id);
        PracticeData.CheckInSection current = t.sections.stream()
                .filter(s -> "IN_PROGRESS".equals(s.status)).findFirst().orElse(null);
        if (current == null || !"NOTIFY_WHEN_ARRIVE".equals(current.title)) {
            throw new Http.Failure(409, "notExpected", "Please finish checking in before you tell us you are here.");
        }
        r.data.completeCheckInTask(t);
        c.arrive(t.id, r.patient.id);
        return new Http.Reply(204, "application/json;charset=UTF-8", new byte[0]);
    }

    // ---------------------------------------------------------------- chief complaint and HPI

    /** The physician's preferred complaints passing the where filter, sorted by chiefComplaint and paged. */
    private static Http.Reply complaints(CheckInRecords c, Http.Request r) {
        Predicate<Map<String, String>> filter = RecordFilter.parse(r.query("where"));
        List<CheckInRecords.Complaint> found = new ArrayList<>();
        for (CheckInRecords.Complaint cc : c.complaints(r.intParam("staffId"))) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("medicalDomain", cc.medicalDomain);
            fields.put("chiefComplaint", cc.chiefComplaint);
            fields.put("telemedicineTitle", cc.telemedicineTitle);
            if (filter.test(fields)) found.add(cc);
        }
        Map<String, Comparator<CheckInRecords.Complaint>> by = Map.of("chiefComplaint", Comparator.comparing(cc -> cc.chiefComplaint));
        JsonArray out = new JsonArray();
        for (CheckInRecords.Complaint cc : Http.page(Http.sort(found, r, by, "chiefComplaint"), r)) {
            out.add(Views.obj("id", cc.id, "medicalSubdomain", Views.obj("key", cc.medicalDomain),
                    "hpiMain", Views.obj("id", cc.mainId, "visible", true, "chiefComplaint", cc.chiefComplaint,
                            "telemedicineTitle", cc.telemedicineTitle)));
        }
        return Http.Reply.json(out);
    }

    private static Http.Reply hpiQuestions(CheckInRecords c, Http.Request r) {
        CheckInRecords.Complaint cc = c.complaintByMainId(r.intParam("ccId"));
        if (cc == null) throw Http.notFound("Chief complaint " + r.param("ccId"));
        return Http.Reply.json(Views.obj("id", cc.mainId, "chiefComplaint", cc.chiefComplaint,
                "nestedOptions", questions(c.hpiQuestions)));
    }

    private static JsonArray questions(List<CheckInRecords.HpiQuestion> list) {
        JsonArray out = new JsonArray();
        for (CheckInRecords.HpiQuestion q : list) {
            JsonArray options = new JsonArray();
            for (CheckInRecords.HpiOption o : q.options) {
                options.add(Views.obj("id", o.id, "position", o.position, "selected", false, "excludeComponent", false,
                        "bundleKey", "hpi.option." + o.id, "optionValue", o.value, "nestedOptions", questions(o.nested)));
            }
            out.add(Views.obj("id", q.id, "optionType", q.type, "hpiVariableQuestionText", q.text,
                    "required", q.required, "preserveOrder", true, "allowOther", hasOption(q, "other"),
                    "allowNone", hasOption(q, "n/a"), "indicatesChronicCondition", false, "questionLevel", 1,
                    "nestedOptionValues", q.options.isEmpty() ? null : options, "rangeStart", q.rangeStart,
                    "rangeEnd", q.rangeEnd, "rangeIncrement", q.rangeIncrement));
        }
        return out;
    }

    private static boolean hasOption(CheckInRecords.HpiQuestion q, String value) {
        return q.options.stream().anyMatch(o -> o.value.equals(value));
    }

    /**
     * The complaint and the HPI answers (ChiefComplaintSubmit) for a task: every answer must be to a
     * question of the template, a chosen option one of its question's, and each required question
     * answered. Stored as "question: answer" lines.
     */
    private static Http.Reply sendComplaint(CheckInRecords c, Http.Request r) {
        PracticeData.CheckInTask t = r.data.checkInTask(r.intParam("taskId"));
        if (t == null || t.patientId != r.patient.id) throw Http.notFound("Check-in task " + r.param("taskId"));
        JsonObject body = r.jsonObject();
        CheckInRecords.Complaint cc = body.has("id") ? c.complaintByMainId(body.get("id").getAsInt()) : null;
        if (cc == null) throw Http.badRequest("Unknown chief complaint.");
        Map<Integer, CheckInRecords.HpiQuestion> questions = new LinkedHashMap<>();
        collect(c.hpiQuestions, questions);
        JsonObject response = body.has("visitHpiResponse") ? body.getAsJsonObject("visitHpiResponse") : new JsonObject();
        List<String> answers = new ArrayList<>();
        java.util.Set<Integer> answered = new java.util.HashSet<>();
        for (JsonElement e : array(response, "hpiResponseOptionValues")) {
            CheckInRecords.HpiQuestion q = question(questions, e.getAsJsonObject(), answered);
            int optionId = e.getAsJsonObject().getAsJsonObject("hpiOptionValue").get("id").getAsInt();
            CheckInRecords.HpiOption o = q.options.stream().filter(x -> x.id == optionId).findFirst()
                    .orElseThrow(() -> Http.badRequest("Option " + optionId + " is no answer to question " + q.id + "."));
            answers.add(q.text + " " + o.value);
        }
        for (JsonElement e : array(response, "hpiResponseDuration")) {
            JsonObject d = e.getAsJsonObject();
            CheckInRecords.HpiQuestion q = question(questions, d, answered);
            List<String> parts = new ArrayList<>();
            for (String unit : List.of("years", "months", "weeks", "days")) {
                int n = d.has(unit) ? d.get(unit).getAsInt() : 0;
                if (n > 0) parts.add(n + " " + (n == 1 ? unit.substring(0, unit.length() - 1) : unit));
            }
            answers.add(q.text + " " + String.join(", ", parts));
        }
        for (JsonElement e : array(response, "hpiResponseOptionValuesOther")) {
            CheckInRecords.HpiQuestion q = question(questions, e.getAsJsonObject(), answered);
            answers.add(q.text + " " + e.getAsJsonObject().get("otherValue").getAsString());
        }
        for (CheckInRecords.HpiQuestion q : c.hpiQuestions) {
            if (q.required && !answered.contains(q.id)) throw Http.badRequest("Please answer: " + q.text);
        }
        c.sendComplaint(new CheckInRecords.ComplaintSent(t.id, r.patient.id, cc.chiefComplaint, answers));
        return Http.Reply.json(Views.obj("success", true));
    }

    private static void collect(List<CheckInRecords.HpiQuestion> list, Map<Integer, CheckInRecords.HpiQuestion> into) {
        for (CheckInRecords.HpiQuestion q : list) {
            into.put(q.id, q);
            for (CheckInRecords.HpiOption o : q.options) collect(o.nested, into);
        }
    }

    private static CheckInRecords.HpiQuestion question(Map<Integer, CheckInRecords.HpiQuestion> questions,
                                                       JsonObject answer, java.util.Set<Integer> answered) {
        int id = answer.getAsJsonObject("hpiOption").get("id").getAsInt();
        CheckInRecords.HpiQuestion q = questions.get(id);
        if (q == null) throw Http.badRequest("Unknown question " + id + ".");
        answered.add(id);
        return q;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
