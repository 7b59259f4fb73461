// Stand-in for the practice's server: the allergy and family-history endpoints - the patient's
// allergies (list, add, edit, delete, "no known allergies", free text), the allergen search, the
// enums the app chooses from (allergy severities and reactions, family relatives), the family
// conditions (list, add, edit, delete, free text) and the SNOMED condition search - with the JSON
// views of PatientAllergiesEntity and FamilyHistoryEntity. The data is HistoryRecords.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import static practiceserver.Http.Access.PATIENT;

final class HistoryEndpoints {

    private static final String PATIENT_V2 = "/ema/ws/v2/portal/patient/{patientId}";
    private static final List<String> STATUSES = List.of("ACTIVE", "INACTIVE");

    private HistoryEndpoints() {
    }

    static void register(PracticeServer s) {
        HistoryRecords h = s.history();
        s.route("GET", "/ema/ws/enum", PATIENT, r -> enumValues(h, s.pregnancies(), r));
        s.route("GET", "/ema/ws/v2/clipboard/search/allergies", PATIENT, r -> searchAllergens(h, r));
        s.route("GET", PATIENT_V2 + "/allergies", PATIENT, r -> Http.Reply.json(allergies(h, r.ownPatient("patientId"))));
        s.route("POST", PATIENT_V2 + "/allergies", PATIENT, r -> addAllergy(h, r));
        s.route("POST", PATIENT_V2 + "/allergies/history", PATIENT, r -> noKnownAllergies(h, r));
        s.route("POST", PATIENT_V2 + "/allergies/other", PATIENT, r -> {
            h.setOtherAllergies(r.ownPatient("patientId").id, freeText(r));
            return Http.Reply.json(allergies(h, r.patient));
        });
        s.route("PUT", PATIENT_V2 + "/allergies/{allergyId}", PATIENT, r -> updateAllergy(h, r));
        s.route("DELETE", PATIENT_V2 + "/allergies/{allergyId}", PATIENT, r -> {
            h.removeAllergy(ownAllergy(h, r));
            return Http.Reply.json(allergies(h, r.patient));
        });
        s.route("POST", "/ema/ws/v3/snomed/snowstorm/find", PATIENT, r -> searchConcepts(h, r));
        s.route("GET", PATIENT_V2 + "/familyHistory", PATIENT,
                r -> Http.Reply.json(familyHistory(h, r.ownPatient("patientId"))));
        s.route("POST", PATIENT_V2 + "/familyHistory", PATIENT, r -> addFamilyCondition(h, r));
        s.route("POST", PATIENT_V2 + "/familyHistory/other", PATIENT, r -> {
            h.setOtherFamilyHistories(r.ownPatient("patientId").id, freeText(r));
            return Http.Reply.json(familyHistory(h, r.patient));
        });
        s.route("PUT", PATIENT_V2 + "/familyHistory/{familyHxId}", PATIENT, r -> updateFamilyCondition(h, r));
        s.route("DELETE", PATIENT_V2 + "/familyHistory/{familyHxId}", PATIENT, r -> {
            h.removeFamilyCondition(ownCondition(h, r));
            return Http.Reply.json(familyHistory(h, r.patient));
        });
    }

    // ---------------------------------------------------------------- enums and searches

    /** {"<enumClassName>": [values]} for the enums the allergy, family-history and OB-history screens read. */
    private static Http.Reply enumValues(HistoryRecords h, PregnancyRecords ob, Http.Request r) {
        String name = r.query("enumClassName");
        JsonArray values = new JsonArray();
        if ("com.m2.domain.enums.AllergySeverity".equals(name)) {
            for (HistoryRecords.EnumValue v : h.severities) {
                values.add(Views.obj("localizedMessage", v.label, "name", v.label, "preferredName", v.label,
                        "enumName", v.name, "snomedCode", v.snomedCode));
            }
        } else if ("com.m2.domain.enums.AllergyResponseTypeDescription".equals(name)) {
            for (HistoryRecords.EnumValue v : h.reactions) {
                values.add(Views.obj("localizedMessage", v.label, "name", v.name, "snomedCode", v.snomedCode,
                        "value", v.label));
            }
        } else if ("com.m2.domain.enums.FamilyRelative".equals(name)) {
            for (HistoryRecords.EnumValue v : h.relatives) {
                values.add(Views.obj("localizedMessage", v.label, "name", v.name, "snomedCode", v.snomedCode));
            }
        } else if (ob.enumValues(name) != null) {
            return Http.Reply.json(ob.enumValues(name));
        } else {
            throw Http.notFound("Enum " + name);
        }
        JsonObject out = new JsonObject();
        out.add(name, values);
        return Http.Reply.json(out);
    }

    private static Http.Reply searchAllergens(HistoryRecords h, Http.Request r) {
        String text = r.query("searchString");
        if (text == null || text.isBlank()) throw Http.badRequest("Enter an allergen to search for.");
        JsonArray out = new JsonArray();
        for (HistoryRecords.Allergen a : h.findAllergens(text)) {
            out.add(Views.obj("encryptedId", "EA" + a.id, "description", a.description, "id", String.valueOf(a.id),
                    "category", a.category));
        }
        return Http.Reply.json(out);
    }

    /** SearchApiBody {"data": text, "valueSet": "PROBLEM"}; the concepts as snowstorm gives them, paged. */
    private static Http.Reply searchConcepts(HistoryRecords h, Http.Request r) {
        JsonObject body = r.jsonObject();
        String text = string(body, "data");
        String valueSet = string(body, "valueSet");
        if (text == null || text.isBlank()) throw Http.badRequest("Enter a condition to search for.");
        if (valueSet != null && !valueSet.equals("PROBLEM")) throw Http.badRequest("Unknown value set: " + valueSet);
        JsonArray out = new JsonArray();
        for (HistoryRecords.Concept c : Http.page(h.findConcepts(text), r)) {
            String id = String.valueOf(c.conceptId);
            out.add(Views.obj("conceptId", id, "id", id, "active", true, "definitionStatus", "FULLY_DEFINED",
                    "effectiveTime", "20020131", "moduleId", "900000000000207008",
                    "fsn", Views.obj("term", c.fsn, "lang", "en"),
                    "pt", Views.obj("term", c.preferredTerm, "lang", "en")));
        }
        return Http.Reply.json(out);
    }

    // ---------------------------------------------------------------- allergies

    private static Http.Reply addAllergy(HistoryRecords h, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        JsonObject body = r.jsonObject();
        Integer allergenId = integer(body, "fdbAllergenId");
        HistoryRecords.Allergen allergen = allergenId == null ? null : h.allergen(allergenId);
        if (allergen == null) throw Http.badRequest("Choose an allergen from the search.");
        for (HistoryRecords.Allergy a : h.allergies(p.id)) {
            if (a.allergenId == allergen.id) {
                throw new Http.Failure(409, "duplicateAllergy", allergen.description + " is already on your allergy list.");
            }
        }
        String status = status(body);
        HistoryRecords.Allergy a = h.addAllergy(p.id, allergen, status, severity(h, body), responses(h, body),
                orEmpty(string(body, "otherResponse")), date(body, "dateStarted"), date(body, "dateEnded"));
        if (a.dateEnded != null && a.dateStarted != null && a.dateEnded.isBefore(a.dateStarted)) {
            h.removeAllergy(a);
            throw Http.badRequest("The end date must not be before the start date.");
        }
        return Http.Reply.json(allergies(h, p));
    }

    /** CurrentAllergyEntity: status, severity, reactions and dates change; the allergen does not. */
    private static Http.Reply updateAllergy(HistoryRecords h, Http.Request r) {
        HistoryRecords.Allergy a = ownAllergy(h, r);
        JsonObject body = r.jsonObject();
        ZonedDateTime started = date(body, "dateStarted");
        ZonedDateTime ended = date(body, "dateEnded");
        if (ended != null && started != null && ended.isBefore(started)) {
            throw Http.badRequest("The end date must not be before the start date.");
        }
        h.updateAllergy(a, status(body), severity(h, body), responses(h, body),
                orEmpty(string(body, "otherResponse")), started, ended);
        return Http.Reply.json(allergies(h, r.patient));
    }

    private static Http.Reply noKnownAllergies(HistoryRecords h, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        String none = r.query("noKnownAllergies");
        if (!"true".equals(none) && !"false".equals(none)) throw Http.badRequest("noKnownAllergies must be true or false.");
        if (none.equals("true")) {
            for (HistoryRecords.Allergy a : h.allergies(p.id)) {
                if ("ACTIVE".equals(a.status)) {
                    throw new Http.Failure(409, "activeAllergies", "You have active allergies on your list.");
                }
            }
        }
        h.setNoKnownAllergies(p.id, none.equals("true"));
        return Http.Reply.json(new JsonObject());
    }

    private static HistoryRecords.Allergy ownAllergy(HistoryRecords h, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        HistoryRecords.Allergy a = h.allergy(r.intParam("allergyId"));
        if (a == null || a.patientId != p.id) throw Http.notFound("Allergy " + r.param("allergyId"));
        return a;
    }

    /** PatientAllergiesEntity. Absent values are left out: the app reads every present key as a string. */
    static JsonObject allergies(HistoryRecords h, PracticeData.Patient p) {
        HistoryRecords.History history = h.allergyHistory(p.id);
        JsonArray current = new JsonArray();
        for (HistoryRecords.Allergy a : h.allergies(p.id)) {
            current.add(present(Views.obj("id", a.id, "encryptedId", "EAL" + a.id, "displayName", a.displayName,
                    "allergenTypeAsString", a.allergenType, "deletableByPatient", true,
                    "responses", new ArrayList<Object>(a.responses), "otherResponse", a.otherResponse,
                    "status", a.status, "severity", a.severity, "dateRecorded", Views.date(a.dateRecorded),
                    "dateStarted", Views.date(a.dateStarted), "fdbAllergenId", a.allergenId,
                    "dateEnded", Views.date(a.dateEnded), "pendingDeletion", false)));
        }
        return present(Views.obj("id", history.id, "encryptedId", "EH" + history.id, "patientId", p.id,
                "status", history.status, "type", "ALLERGY", "version", "1", "currentAllergies", current,
                "dermHistory", present(Views.obj("id", history.id, "encryptedId", "EH" + history.id,
                        "allergyNkda", history.noKnownAllergies, "otherAllergies", history.otherAllergies)),
                "statusDateChanged", Views.date(history.statusDateChanged)));
    }

    // ---------------------------------------------------------------- family history

    /** AddFamilyConditionEntity: a SNOMED condition and the relatives who have it. */
    private static Http.Reply addFamilyCondition(HistoryRecords h, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        JsonObject body = r.jsonObject();
        Long conceptId = body.has("snomedConceptId") && !body.get("snomedConceptId").isJsonNull()
                ? body.get("snomedConceptId").getAsLong() : null;
        String term = string(body, "snomedDescriptionTerm");
        if (conceptId == null || conceptId <= 0 || term == null || term.isBlank()) {
            throw Http.badRequest("Choose a condition from the search.");
        }
        for (HistoryRecords.FamilyCondition c : h.familyConditions(p.id)) {
            if (c.snomedConceptId == conceptId) {
                throw new Http.Failure(409, "duplicateCondition", term + " is already in your family history.");
            }
        }
        h.addFamilyCondition(p.id, conceptId, term.trim(), relatives(h, body),
                orEmpty(string(body, "familyMemberOtherValue")), status(body));
        return Http.Reply.json(familyHistory(h, p));
    }

    /** EditFamilyConditionEntity: the relatives and status change; the condition does not. */
    private static Http.Reply updateFamilyCondition(HistoryRecords h, Http.Request r) {
        HistoryRecords.FamilyCondition c = ownCondition(h, r);
        JsonObject body = r.jsonObject();
        h.updateFamilyCondition(c, relatives(h, body), orEmpty(string(body, "familyMemberOtherValue")), status(body));
        return Http.Reply.json(familyHistory(h, r.patient));
    }

    private static HistoryRecords.FamilyCondition ownCondition(HistoryRecords h, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        HistoryRecords.FamilyCondition c = h.familyCondition(r.intParam("familyHxId"));
        if (c == null || c.patientId != p.id) throw Http.notFound("Family history " + r.param("familyHxId"));
        return c;
    }

    /** FamilyHistoryEntity, absent values left out like allergies(). */
    static JsonObject familyHistory(HistoryRecords h, PracticeData.Patient p) {
        HistoryRecords.History history = h.familyHistory(p.id);
        JsonArray current = new JsonArray();
        for (HistoryRecords.FamilyCondition c : h.familyConditions(p.id)) {
            List<Object> members = new ArrayList<>();
            for (String relative : c.familyRelatives) {
                for (HistoryRecords.EnumValue v : h.relatives) if (v.name.equals(relative)) members.add(v.label);
            }
            current.add(present(Views.obj("id", c.id, "encryptedId", "EFH" + c.id,
                    "dateRecorded", Views.date(c.dateRecorded), "snomedDescriptionTerm", c.snomedDescriptionTerm,
                    "snomedConceptId", c.snomedConceptId, "status", c.status, "familyMembers", members,
                    "familyRelatives", new ArrayList<Object>(c.familyRelatives), "pendingDeletion", false)));
        }
        return present(Views.obj("id", history.id, "encryptedId", "EH" + history.id, "patientId", p.id,
                "status", history.status, "type", "FAMILY_HISTORY", "version", "1", "currentFamilyHxs", current,
                "dermHistory", present(Views.obj("id", history.id, "encryptedId", "EH" + history.id,
                        "otherFamilyHistories", history.otherFamilyHistories)),
                "statusDateChanged", Views.date(history.statusDateChanged)));
    }

    // ---------------------------------------------------------------- helpers

    /** Drops the null members: the app's deserializers read a present key with asString/asInt. */
    private static JsonObject present(JsonObject o) {
        List<String> nulls = new ArrayList<>();
        for (String key : o.keySet()) if (o.get(key).isJsonNull()) nulls.add(key);
        for (String key : nulls) o.remove(key);
        return o;
    }

    private static String status(JsonObject body) {
        String status = string(body, "status");
        if (status == null || status.isBlank()) return "ACTIVE";
        if (!STATUSES.contains(status)) throw Http.badRequest("Unknown status: " + status);
        return status;
    }

    private static String severity(HistoryRecords h, JsonObject body) {
        String severity = string(body, "severity");
        if (severity == null || severity.isBlank()) return null;
        for (HistoryRecords.EnumValue v : h.severities) if (v.name.equals(severity)) return severity;
        throw Http.badRequest("Unknown severity: " + severity);
    }

    private static List<String> responses(HistoryRecords h, JsonObject body) {
        return names(h.reactions, body, "responses", "reaction");
    }

    private static List<String> relatives(HistoryRecords h, JsonObject body) {
        List<String> relatives = names(h.relatives, body, "familyRelatives", "relative");
        if (relatives.isEmpty()) throw Http.badRequest("Choose at least one relative.");
        return relatives;
    }

    /** The body's list of enum names, each known, without repeats. */
    private static List<String> names(List<HistoryRecords.EnumValue> known, JsonObject body, String key, String what) {
        List<String> out = new ArrayList<>();
        JsonElement list = body.get(key);
        if (list == null || list.isJsonNull()) return out;
        if (!list.isJsonArray()) throw Http.badRequest("'" + key + "' must be a list.");
        for (JsonElement e : list.getAsJsonArray()) {
            String name = e.isJsonNull() ? "" : e.getAsString();
            boolean found = false;
            for (HistoryRecords.EnumValue v : known) found |= v.name.equals(name);
            if (!found) throw Http.badRequest("Unknown " + what + ": " + name);
            if (!out.contains(name)) out.add(name);
        }
        return out;
    }

    private static ZonedDateTime date(JsonObject body, String key) {
        String s = string(body, key);
        return s == null || s.isBlank() ? null : CareEndpoints.parseMoment(s);
    }

    /** The free text of a .../other request: sent as the raw text, or as a JSON string. */
    private static String freeText(Http.Request r) {
        String text = r.bodyText();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) text = e.getAsString();
        } catch (JsonParseException ignored) {
            // plain text
        }
        return text.isBlank() ? null : text.trim();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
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
