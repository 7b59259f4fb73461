// Stand-in for the practice's server: the health-history questionnaire endpoints (custom clipboard
// sections: read one with the patient's answers, save the answers) and the obstetric-history
// endpoints (past pregnancies: list, add or change, remove; "is pregnant" info; "never been
// pregnant"; the complications offered per pregnancy type). The data is ClipboardRecords and
// PregnancyRecords; the OB enums are served through HistoryEndpoints' enum route.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static practiceserver.Http.Access.PATIENT;

final class ClipboardEndpoints {

    private static final String PREGNANCY_HISTORY = "/ema/ws/v3/obgyn/pregnancy-history";

    private ClipboardEndpoints() {
    }

    static void register(PracticeServer s) {
        ClipboardRecords c = s.clipboard();
        PregnancyRecords p = s.pregnancies();
        s.route("GET", "/ema/ws/v3/clipboard/{patientId}", PATIENT, r -> {
            JsonObject section = c.section(r.ownPatient("patientId").id, r.query("section"));
            if (section == null) throw Http.notFound("Section " + r.query("section"));
            JsonArray sections = new JsonArray();
            sections.add(section);
            return Http.Reply.json(Views.obj("sections", sections));
        });
        // The app counts only 204 as saved.
        s.route("POST", "/ema/ws/v3/clipboard/{patientId}", PATIENT, r -> {
            int patientId = r.ownPatient("patientId").id;
            JsonElement sections = r.jsonObject().get("sections");
            if (sections == null || !sections.isJsonArray() || sections.getAsJsonArray().isEmpty()) {
                throw Http.badRequest("No section was sent.");
            }
            for (JsonElement section : sections.getAsJsonArray()) c.save(patientId, section.getAsJsonObject());
            return noContent();
        });
        s.route("GET", "/ema/ws/v3/clipboard/pregnancy-complications/patient/{patientId}/pregnancy-type/{pregnancyType}",
                PATIENT, r -> {
                    r.ownPatient("patientId");
                    return Http.Reply.json(p.complicationForm(r.param("pregnancyType")));
                });
        s.route("GET", PREGNANCY_HISTORY + "/{patientId}/is-pregnant-info", PATIENT,
                r -> Http.Reply.json(p.pregnantInfo(r.ownPatient("patientId").id)));
        s.route("GET", PREGNANCY_HISTORY + "/{patientId}", PATIENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : Http.page(p.pregnancies(r.ownPatient("patientId").id), r)) out.add(o);
            return Http.Reply.json(out);
        });
        s.route("POST", PREGNANCY_HISTORY, PATIENT, r -> {
            JsonObject sent = r.jsonObject();
            JsonElement patientId = sent.get("patientId");
            if (patientId == null || patientId.isJsonNull() || patientId.getAsInt() != r.patient.id) {
                throw new Http.Failure(403, "accessDenied", "You may not access another patient's records.");
            }
            JsonElement id = sent.get("id");
            if (id != null && !id.isJsonNull()) ownPregnancy(p, r, id.getAsInt());
            p.save(r.patient.id, sent);
            return noContent();
        });
        s.route("DELETE", PREGNANCY_HISTORY + "/{pregnancyId}", PATIENT, r -> {
            p.remove(r.patient.id, ownPregnancy(p, r, r.intParam("pregnancyId")));
            return noContent();
        });
        s.route("POST", "/ema/ws/v3/ob-history/{patientId}", PATIENT,
                r -> Http.Reply.json(p.setNeverPregnant(r.ownPatient("patientId").id, r.jsonObject())));
    }

    private static int ownPregnancy(PregnancyRecords p, Http.Request r, int id) {
        JsonObject pregnancy = p.pregnancy(id);
        if (pregnancy == null || pregnancy.get("patientId").getAsInt() != r.patient.id) throw Http.notFound("Pregnancy " + id);
        return id;
    }

    private static Http.Reply noContent() {
        return new Http.Reply(204, "application/json;charset=UTF-8", new byte[0]);
    }
}
