// Stand-in for the practice's server: the in-memory store of patients' obstetric history - past
// pregnancies (deliveries with their babies, miscarriages, abortions, ectopic pregnancies), the
// "never been pregnant" answer, the OB enums the app chooses from and the complications offered
// per pregnancy type - seeded for Jane Smith (1001); what the app saves is stored as sent.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Past pregnancies per patient. Every method is synchronized, like PracticeData. */
public final class PregnancyRecords {

    static final String ENUMS = "com.modmed.common.obgyn.enums.";
    private static final ZoneId ZONE = ZoneId.of("America/New_York");

    /** Enum simple name to its values: name, label pairs. */
    private final Map<String, String[]> enums = new LinkedHashMap<>();
    /** Pregnancy type to the complications offered for it: SNOMED code, label pairs ("None" first). */
    private final Map<String, String[]> complications = new HashMap<>();
    private final Map<Integer, List<JsonObject>> pregnancies = new HashMap<>();
    /** Patient id to the "never been pregnant" answer and its OB history record id. */
    private final Map<Integer, JsonObject> obHistory = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(9700);

    public PregnancyRecords() {
        enums.put("PregnancyType", new String[]{"DELIVERY", "Delivery", "MULTI_DELIVERY", "Multiple delivery",
                "MISCARRIAGE", "Miscarriage", "ABORTION", "Elective abortion", "ECTOPIC", "Ectopic pregnancy"});
        enums.put("PregnancyModeOfDelivery", new String[]{"VAGINAL", "Vaginal delivery", "VAGINAL_ASSISTED",
                "Assisted vaginal delivery", "CESAREAN", "Cesarean section", "VBAC", "Vaginal birth after cesarean"});
        enums.put("PregnancyAnesthesia", new String[]{"NONE", "None", "EPIDURAL", "Epidural", "SPINAL", "Spinal",
                "GENERAL", "General anesthesia"});
        enums.put("PregnancyMiscarriageTreatment", new String[]{"NONE", "No treatment", "MEDICATION", "Medication",
                "D_AND_C", "Dilation and curettage (D&C)"});
        enums.put("PregnancyAbortionTreatment", new String[]{"MEDICATION", "Medication", "SURGICAL", "Surgical procedure"});
        enums.put("PregnancyEctopicTreatment", new String[]{"METHOTREXATE", "Methotrexate", "SURGERY", "Surgery",
                "EXPECTANT", "Watchful waiting"});
        String[] delivery = {"260413007", "None", "398254007", "Preeclampsia", "11687002", "Gestational diabetes",
                "47821001", "Postpartum hemorrhage", "6383007", "Premature labor"};
        complications.put("DELIVERY", delivery);
        complications.put("MULTI_DELIVERY", delivery);
        String[] loss = {"260413007", "None", "131148009", "Bleeding", "40733004", "Infection",
                "76844004", "Retained products of conception"};
        complications.put("MISCARRIAGE", loss);
        complications.put("ABORTION", loss);
        complications.put("ECTOPIC", new String[]{"260413007", "None", "34367002", "Rupture of fallopian tube",
                "131148009", "Bleeding"});

        // Jane: a delivery the practice recorded (with her baby), and a miscarriage she entered.
        JsonObject baby = Views.obj("id", "9601", "modeOfDelivery", "VAGINAL", "babyName", "Lily", "sex", "FEMALE",
                "living", "YES", "birthWeightLbs", 7, "birthWeightOz", 4, "apgar1Min", 8, "apgar5Min", 9,
                "modeOfDeliveryDisplay", Views.obj("value", "VAGINAL", "label", "Vaginal delivery"));
        JsonArray babies = new JsonArray();
        babies.add(baby);
        JsonObject delivery2016 = Views.obj("patientId", 1001, "pregnancyType", "DELIVERY",
                "dateDelivery", "2016-05-14", "gestationalAgeAtDelivery", "39", "lengthOfLabor", "12",
                "anesthesia", "EPIDURAL", "placeOfDelivery", "Springfield General Hospital", "babies", babies,
                "complications", codes("6383007"), "comments", null);
        add(delivery2016, true);
        add(Views.obj("patientId", 1001, "pregnancyType", "MISCARRIAGE", "yearPregnancyEnd", 2019,
                "gestationalAgeAtMiscarriage", 9, "miscarriageTreatment", "MEDICATION",
                "complications", codes("260413007"), "comments", "Early loss, no follow-up needed."), false);
    }

    /** {"<enumClassName>": [values]} for an OB enum, or null when it is not one. */
    public synchronized JsonObject enumValues(String className) {
        String[] values = className == null || !className.startsWith(ENUMS) ? null : enums.get(className.substring(ENUMS.length()));
        if (values == null) return null;
        JsonArray out = new JsonArray();
        for (int i = 0; i < values.length; i += 2) {
            out.add(Views.obj("name", values[i], "label", values[i + 1], "localizedMessage", values[i + 1]));
        }
        JsonObject o = new JsonObject();
        o.add(className, out);
        return o;
    }

    /** The complications offered for a pregnancy type, as the clipboard's one-section form. */
    public synchronized JsonObject complicationForm(String pregnancyType) {
        String[] list = complications.get(pregnancyType);
        if (list == null) throw new IllegalArgumentException("Unknown pregnancy type " + pregnancyType + ".");
        JsonArray questions = new JsonArray();
        for (int i = 0; i < list.length; i += 2) {
            questions.add(Views.obj("label", list[i + 1], "valueDefinition", Views.obj("isUnique", i == 0,
                    "medicalCode", Views.obj("code", list[i], "codeType", "SNOMED"))));
        }
        JsonArray subSections = new JsonArray();
        subSections.add(Views.obj("subSection", "PREGNANCY_COMPLICATIONS", "questions", questions));
        JsonArray sections = new JsonArray();
        sections.add(Views.obj("subSections", subSections));
        return Views.obj("sections", sections);
    }

    /** The patient's pregnancies, newest first (by delivery date, else by the year it ended). */
    public synchronized List<JsonObject> pregnancies(int patientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pregnancies.getOrDefault(patientId, List.of())) out.add(p.deepCopy());
        out.sort(Comparator.comparing(PregnancyRecords::sortKey).reversed());
        return out;
    }

    public synchronized JsonObject pregnancy(int id) {
        for (List<JsonObject> list : pregnancies.values()) {
            for (JsonObject p : list) if (p.get("id").getAsInt() == id) return p.deepCopy();
        }
        return null;
    }

    /**
     * Adds a pregnancy (no id) or replaces one (its id) with what the app sent: its type must be
     * known, a delivery date must not be in the future, and the complications are stored with
     * their labels.
     */
    public synchronized JsonObject save(int patientId, JsonObject sent) {
        String type = text(sent, "pregnancyType");
        if (!complications.containsKey(type)) throw new IllegalArgumentException("Unknown pregnancy type " + type + ".");
        JsonObject p = sent.deepCopy();
        p.addProperty("patientId", patientId);
        String date = text(p, "dateDelivery");
        if (date != null && LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now(ZONE))) {
            throw new IllegalArgumentException("The delivery date can't be in the future.");
        }
        JsonElement id = sent.get("id");
        List<JsonObject> list = pregnancies.computeIfAbsent(patientId, k -> new ArrayList<>());
        if (id == null || id.isJsonNull()) return add(p, false).deepCopy();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsInt() == id.getAsInt()) {
                JsonObject old = list.get(i);
                p.add("fromEma", old.get("fromEma"));
                p.add("dateAdded", old.get("dateAdded"));
                list.set(i, complete(p));
                return p.deepCopy();
            }
        }
        throw Http.notFound("Pregnancy " + id);
    }

    /** Removes a pregnancy the patient entered. */
    public synchronized void remove(int patientId, int id) {
        List<JsonObject> list = pregnancies.getOrDefault(patientId, new ArrayList<>());
        for (JsonObject p : list) {
            if (p.get("id").getAsInt() == id) {
                if (p.get("fromEma").getAsBoolean()) {
                    throw new Http.Failure(403, "accessDenied", "A pregnancy your practice recorded can't be removed.");
                }
                list.remove(p);
                return;
            }
        }
        throw Http.notFound("Pregnancy " + id);
    }

    /** Forgets the patient's pregnancies (a test's case of a patient with none listed). */
    public synchronized void clear(int patientId) {
        pregnancies.remove(patientId);
    }

    /** The patient's "never been pregnant" answer, or null when not answered. */
    public synchronized Boolean neverPregnant(int patientId) {
        JsonObject h = obHistory.get(patientId);
        return h == null ? null : h.get("neverPregnant").getAsBoolean();
    }

    /** {"patientPregnancyInfoIsNeverPregnantDto": {...}, "hasPastPregnantRecord": …}. */
    public synchronized JsonObject pregnantInfo(int patientId) {
        JsonObject h = obHistory.get(patientId);
        return Views.obj("patientPregnancyInfoIsNeverPregnantDto", Views.obj(
                        "patientObgynHistoryId", h == null ? null : h.get("id"),
                        "patientNeverPregnant", h == null ? null : h.get("neverPregnant")),
                "hasPastPregnantRecord", !pregnancies.getOrDefault(patientId, List.of()).isEmpty());
    }

    /** Stores the "never been pregnant" answer ({"id":…,"neverPregnant":…}); refused while pregnancies are listed. */
    public synchronized JsonObject setNeverPregnant(int patientId, JsonObject sent) {
        JsonElement never = sent.get("neverPregnant");
        boolean value = never != null && !never.isJsonNull() && never.getAsBoolean();
        if (value && !pregnancies.getOrDefault(patientId, List.of()).isEmpty()) {
            throw new Http.Failure(409, "conflict", "Remove the listed pregnancies first.");
        }
        JsonObject h = obHistory.computeIfAbsent(patientId, k -> Views.obj("id", nextId.incrementAndGet()));
        h.addProperty("neverPregnant", value);
        return h.deepCopy();
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject add(JsonObject p, boolean fromEma) {
        p.addProperty("id", nextId.incrementAndGet());
        p.addProperty("fromEma", fromEma);
        p.addProperty("dateAdded", Views.date(ZonedDateTime.now(ZONE)));
        pregnancies.computeIfAbsent(p.get("patientId").getAsInt(), k -> new ArrayList<>()).add(complete(p));
        return p;
    }

    /** Gives the record its title, its delivery date as the server writes dates, its babies ids and its complications' labels. */
    private JsonObject complete(JsonObject p) {
        String type = text(p, "pregnancyType");
        String label = type;
        String[] types = enums.get("PregnancyType");
        for (int i = 0; i < types.length; i += 2) if (types[i].equals(type)) label = types[i + 1];
        String date = text(p, "dateDelivery");
        if (date != null) {
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            p.addProperty("dateDelivery", Views.date(day.atTime(12, 0).atZone(ZONE)));
            p.addProperty("title", label + " on " + day.getMonthValue() + "/" + day.getDayOfMonth() + "/" + day.getYear());
        } else if (p.has("yearPregnancyEnd") && !p.get("yearPregnancyEnd").isJsonNull()) {
            p.addProperty("title", label + " in " + p.get("yearPregnancyEnd").getAsInt());
        } else {
            p.addProperty("title", label);
        }
        if (p.has("babies") && p.get("babies").isJsonArray()) {
            for (JsonElement b : p.getAsJsonArray("babies")) {
                JsonObject baby = b.getAsJsonObject();
                if (!baby.has("id") || baby.get("id").isJsonNull()) baby.addProperty("id", String.valueOf(nextId.incrementAndGet()));
            }
        }
        if (p.has("complications") && p.get("complications").isJsonArray()) {
            String[] offered = complications.get(type);
            for (JsonElement c : p.getAsJsonArray("complications")) {
                JsonObject complication = c.getAsJsonObject();
                String code = text(complication, "snomed");
                for (int i = 0; i < offered.length; i += 2) {
                    if (offered[i].equals(code)) complication.addProperty("label", offered[i + 1]);
                }
            }
        }
        return p;
    }

    private static JsonArray codes(String... snomed) {
        JsonArray out = new JsonArray();
        for (String s : snomed) out.add(Views.obj("snomed", s, "label", null));
        return out;
    }

    private static String sortKey(JsonObject p) {
        String date = text(p, "dateDelivery");
        if (date != null) return date.substring(0, 10);
        JsonElement year = p.get("yearPregnancyEnd");
        return year == null || year.isJsonNull() ? "" : year.getAsInt() + "-12-31";
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
