// Stand-in for the practice's server: the health-record endpoints of My Health - the problem list
// (past diagnoses) and a diagnosis' patient education, the combined lab and test results with
// their result and education handouts, the education links of legacy lab results, and the
// patient-education pages those links open - served from HealthRecords.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static practiceserver.Http.Access.OPEN;
import static practiceserver.Http.Access.PATIENT;

final class HealthRecordEndpoints {

    private static final String V3 = "/ema/ws/v3";
    /** Where the education pages are served; opened outside the app, so they need no session. */
    private static final String EDUCATION_PAGES = "/ema/patienteducation";

    private HealthRecordEndpoints() {
    }

    static void register(PracticeServer s) {
        HealthRecords records = s.healthRecords();
        s.route("GET", V3 + "/problemListItem", PATIENT, r -> pastDiagnoses(records, r));
        s.route("GET", V3 + "/patienteducation/problemListItem/{problemListItemId}", PATIENT,
                r -> diagnosisEducation(records, r));
        s.route("GET", V3 + "/patient/portal/results/combined", PATIENT, r -> combinedResults(records, r));
        s.route("GET", V3 + "/patient/portal/results/{labRequestId}/document", PATIENT,
                r -> resultDocument(records, r));
        s.route("GET", V3 + "/patient/portal/results/{labRequestId}/education", PATIENT,
                r -> resultEducation(records, r));
        s.route("GET", V3 + "/patienteducation/labRequest", PATIENT, r -> labEducationLinks(records, r));
        s.route("GET", EDUCATION_PAGES + "/{topicId}", OPEN, r -> educationPage(records, r));
    }

    // ---------------------------------------------------------------- past diagnoses

    /** The patient's problem-list items that pass the "where" filter, sorted and paged. */
    private static Http.Reply pastDiagnoses(HealthRecords records, Http.Request r) {
        Predicate<Map<String, String>> where = RecordFilter.parse(r.query("where"));
        List<HealthRecords.Diagnosis> list = new ArrayList<>();
        for (HealthRecords.Diagnosis d : records.diagnoses(r.patient.id)) {
            if (where.test(fields(d))) list.add(d);
        }
        Map<String, Comparator<HealthRecords.Diagnosis>> sorts = new HashMap<>();
        sorts.put("dateDiagnosed", Comparator.comparing((HealthRecords.Diagnosis d) -> d.dateDiagnosed)
                .thenComparingInt(d -> d.id));
        sorts.put("description", Comparator.comparing(d -> d.description));
        sorts.put("id", Comparator.comparingInt(d -> d.id));
        JsonArray out = new JsonArray();
        for (HealthRecords.Diagnosis d : Http.page(Http.sort(list, r, sorts, "dateDiagnosed"), r)) {
            out.add(Views.obj("id", d.id, "description", d.description, "icd10Code", d.icd10Code,
                    "dateDiagnosed", day(d.dateDiagnosed), "status", d.status));
        }
        return Http.Reply.json(out);
    }

    private static Map<String, String> fields(HealthRecords.Diagnosis d) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(d.id));
        f.put("patient", String.valueOf(d.patientId));
        f.put("description", d.description);
        f.put("icd10Code", d.icd10Code);
        f.put("status", d.status);
        f.put("dateDiagnosed", day(d.dateDiagnosed));
        return f;
    }

    /** A diagnosis' name and links to its education pages (an empty list: no information). */
    private static Http.Reply diagnosisEducation(HealthRecords records, Http.Request r) {
        HealthRecords.Diagnosis d = records.diagnosis(r.intParam("problemListItemId"));
        if (d == null || d.patientId != r.patient.id) throw Http.notFound("Problem list item " + r.param("problemListItemId"));
        return Http.Reply.json(Views.obj("itemName", d.description, "redirectedUrls", links(records, r, d.topicIds)));
    }

    // ---------------------------------------------------------------- lab and test results

    /** The patient's lab results, newest first, as a TestResultListEntity. */
    private static Http.Reply combinedResults(HealthRecords records, Http.Request r) {
        List<HealthRecords.LabResult> list = records.labResults(r.patient.id);
        list.sort(Comparator.comparing((HealthRecords.LabResult l) -> l.datePerformed).reversed());
        JsonArray results = new JsonArray();
        for (HealthRecords.LabResult l : list) {
            List<Object> tests = new ArrayList<>();
            for (HealthRecords.Test t : l.tests) {
                tests.add(Views.obj("test", t.name, "result", t.result, "location", t.location));
            }
            String base = "/patient/portal/results/" + l.labRequestId;
            JsonObject education = null;
            if (l.education != null) {
                education = handout(base + "/education");
            } else if (l.legacy && !l.topicIds.isEmpty()) {
                // The app adds ?labRequestId= and reads back the education links.
                education = handout("/patienteducation/labRequest");
            }
            results.add(Views.obj("labRequestId", l.labRequestId, "labOrderId", l.labOrderId,
                    "datePerformed", Views.date(l.datePerformed), "visit", Views.obj("id", l.visitId),
                    "legacy", l.legacy, "testResults", tests,
                    "documentHandout", l.report == null ? null : handout(base + "/document"),
                    "educationHandout", education));
        }
        // A bare array: the app's CustomLabAndTestResultsDeserializer reads one.
        return Http.Reply.json(results);
    }

    /** A HandoutDocument: the path is under ema/ws/v3, as the app's ApiHostManager.buildUrl reads it. */
    private static JsonObject handout(String path) {
        return Views.obj("path", path, "batch", false, "verb", "GET", "action", "VIEW",
                "confirmationRequired", false);
    }

    private static HealthRecords.LabResult ownResult(HealthRecords records, Http.Request r) {
        HealthRecords.LabResult l = records.labResult(r.intParam("labRequestId"));
        if (l == null || l.patientId != r.patient.id) throw Http.notFound("Lab result " + r.param("labRequestId"));
        return l;
    }

    /** The result's report as a PDF. */
    private static Http.Reply resultDocument(HealthRecords records, Http.Request r) {
        HealthRecords.LabResult l = ownResult(records, r);
        if (l.report == null) throw Http.notFound("The document of lab result " + l.labRequestId);
        return Http.Reply.bytes("application/pdf", Documents.pdf(withPatient(r, l, l.report)));
    }

    /** The result's education handout as a PDF. */
    private static Http.Reply resultEducation(HealthRecords records, Http.Request r) {
        HealthRecords.LabResult l = ownResult(records, r);
        if (l.education == null) throw Http.notFound("The education handout of lab result " + l.labRequestId);
        return Http.Reply.bytes("application/pdf", Documents.pdf(withPatient(r, l, l.education)));
    }

    private static List<String> withPatient(Http.Request r, HealthRecords.LabResult l, List<String> text) {
        List<String> lines = new ArrayList<>();
        lines.add(text.get(0));
        lines.add("");
        lines.add("Patient: " + r.patient.firstName + " " + r.patient.lastName + "   DOB: " + r.patient.dateOfBirth);
        lines.add("Performed: " + Views.date(l.datePerformed));
        lines.add("");
        lines.addAll(text.subList(1, text.size()));
        return lines;
    }

    /** The education links of a legacy lab result (?labRequestId=), as RedirectUrls. */
    private static Http.Reply labEducationLinks(HealthRecords records, Http.Request r) {
        String id = r.query("labRequestId");
        if (id == null || id.isBlank()) throw Http.badRequest("labRequestId is required.");
        int labRequestId;
        try {
            labRequestId = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw Http.badRequest("'" + id + "' is not a valid labRequestId.");
        }
        HealthRecords.LabResult l = records.labResult(labRequestId);
        if (l == null || l.patientId != r.patient.id) throw Http.notFound("Lab result " + id);
        return Http.Reply.json(Views.obj("redirectUrls", links(records, r, l.topicIds)));
    }

    // ---------------------------------------------------------------- education pages

    /** [{title, url}] of the topics; the urls are absolute, on the host the app called. */
    private static List<Object> links(HealthRecords records, Http.Request r, List<String> topicIds) {
        String host = r.headers.getFirst("Host");
        List<Object> out = new ArrayList<>();
        for (String id : topicIds) {
            HealthRecords.Topic t = records.topic(id);
            out.add(Views.obj("title", t.title, "url", "http://" + host + EDUCATION_PAGES + "/" + t.id));
        }
        return out;
    }

    private static Http.Reply educationPage(HealthRecords records, Http.Request r) {
        HealthRecords.Topic t = records.topic(r.param("topicId"));
        if (t == null) throw Http.notFound("Education topic " + r.param("topicId"));
        return Http.Reply.text("text/html;charset=UTF-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>"
                + Documents.x(t.title) + "</title></head>\n<body><h1>" + Documents.x(t.title) + "</h1>\n<p>"
                + Documents.x(t.text) + "</p></body></html>\n");
    }

    private static String day(LocalDate d) {
        return Views.date(d.atStartOfDay(ZoneId.of("America/New_York")));
    }
}
