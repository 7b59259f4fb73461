// Stand-in for the practice's server: the in-memory store of the practice's health-history
// questionnaires (custom clipboard sections: social history, skin disease, gynecologic and
// obstetric history, with one question of each type the app draws) and each patient's answers,
// seeded for Jane Smith (1001); a saved section keeps the answers the app sends.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The questionnaires and the patients' answers. Every method is synchronized, like PracticeData. */
public final class ClipboardRecords {

    /** Section name to the practice's questionnaire (no answers). */
    private final Map<String, JsonObject> forms = new LinkedHashMap<>();
    /** Patient id to section name to that patient's answered copy. */
    private final Map<Integer, Map<String, JsonObject>> answered = new HashMap<>();

    public ClipboardRecords() {
        form("SOCIAL_HISTORY",
                subSection("SUN_EXPOSURE", "Sun exposure",
                        question("SUNSCREEN_USE", "How often do you use sunscreen?", "OPTION", false,
                                "NEVER", "Never", "SOMETIMES", "Sometimes", "ALWAYS", "Always"),
                        question("TANNING_SALON_USE", "Have you ever used a tanning bed?", "BOOLEAN", true),
                        question("SPF_LEVEL", "What SPF do you usually use?", "NUMBER", false)),
                subSection("ALCOHOL_USE", "Alcohol use",
                        question("ALCOHOL_DRINKS_PER_WEEK", "How many drinks do you have a week?", "NUMBER", false)));
        JsonObject melanoma = question("HISTORY_OF_MELANOMA", "Melanoma", "MEDICAL_CODE", true);
        melanoma.getAsJsonObject("valueDefinition").add("medicalCode", Views.obj("code", "372244006", "codeType", "SNOMED"));
        form("SKIN_DISEASE_HISTORY",
                subSection("SKIN_CONDITIONS", "Skin conditions",
                        checkbox("Which of these skin conditions have you had?", "Eczema", "ECZEMA"),
                        checkbox(null, "Psoriasis", "PSORIASIS"),
                        checkbox(null, "Acne", "ACNE"),
                        melanoma),
                subSection("SKIN_CANCER_SCREENING", "Skin cancer screening",
                        question("BLISTERING_SUNBURN", "Have you ever had a blistering sunburn?", "BOOLEAN_WITH_OPTOUT", true),
                        question("LAST_SKIN_EXAM", "Date of your last full skin exam", "DATE", false),
                        question("SKIN_NOTES", "Anything else your dermatologist should know?", "STRING", false)));
        form("GYN_HISTORY",
                subSection("MENSTRUAL_HISTORY", "Menstrual history",
                        question("LAST_MENSTRUAL_PERIOD", "First day of your last period", "DATE", false),
                        question("MENARCHE_AGE", "Age at your first period", "NUMBER", false)),
                subSection("HPV_VACCINE_HISTORY", "HPV vaccine",
                        question("HPV_VACCINE", "Have you had the HPV vaccine?", "BOOLEAN", true)));
        // The app compares these labels with its own past_pregnancies and pregnancy_other strings.
        form("OB_HISTORY",
                subSection("PAST_PREGNANCIES", "Past pregnancies"),
                subSection("OB_HISTORY_OTHER", "Other",
                        question("OB_HISTORY_OTHER", "Other pregnancy history", "STRING", false)));

        JsonObject social = copy(1001, "SOCIAL_HISTORY");
        answer(social, "SUNSCREEN_USE", "SOMETIMES");
        JsonObject skin = copy(1001, "SKIN_DISEASE_HISTORY");
        answer(skin, "ECZEMA", "true");
        social.addProperty("statusDateChanged", Views.date(ZonedDateTime.now(ZoneId.of("America/New_York")).minusDays(30)));
        skin.addProperty("statusDateChanged", social.get("statusDateChanged").getAsString());
    }

    /** The patient's copy of a section (the questionnaire with the patient's answers), or null for an unknown section. */
    public synchronized JsonObject section(int patientId, String name) {
        JsonObject own = answered.getOrDefault(patientId, Map.of()).get(name);
        if (own != null) return own.deepCopy();
        JsonObject form = forms.get(name);
        return form == null ? null : form.deepCopy();
    }

    /**
     * Stores the answers of a section the app sends ({"section":…,"subSections":[{"subSection":…,
     * "questions":[{"question":…,"answerDto":…}]}]}): each known question keeps the answer sent for
     * it (none when sent none). An unknown section, sub-section or question is refused.
     */
    public synchronized void save(int patientId, JsonObject sent) {
        String name = text(sent, "section");
        if (!forms.containsKey(name)) throw new IllegalArgumentException("Unknown section " + name + ".");
        JsonObject target = forms.get(name).deepCopy();
        JsonObject before = copy(patientId, name);
        for (JsonElement s : sent.getAsJsonArray("subSections")) {
            JsonObject subSent = s.getAsJsonObject();
            JsonObject sub = find(target.getAsJsonArray("subSections"), "subSection", text(subSent, "subSection"));
            if (sub == null) throw new IllegalArgumentException("Unknown sub-section " + text(subSent, "subSection") + ".");
            for (JsonElement q : subSent.getAsJsonArray("questions")) {
                JsonObject qSent = q.getAsJsonObject();
                if (find(sub.getAsJsonArray("questions"), "question", text(qSent, "question")) == null) {
                    throw new IllegalArgumentException("Unknown question " + text(qSent, "question") + ".");
                }
            }
        }
        for (JsonElement s : sent.getAsJsonArray("subSections")) {
            JsonObject subSent = s.getAsJsonObject();
            JsonObject sub = find(before.getAsJsonArray("subSections"), "subSection", text(subSent, "subSection"));
            for (JsonElement q : subSent.getAsJsonArray("questions")) {
                JsonObject qSent = q.getAsJsonObject();
                JsonObject stored = find(sub.getAsJsonArray("questions"), "question", text(qSent, "question"));
                JsonElement a = qSent.get("answerDto");
                if (a == null || a.isJsonNull()) stored.remove("answerDto");
                else stored.add("answerDto", a.deepCopy());
            }
        }
        before.addProperty("approvedStatus", "PENDING");
        before.addProperty("statusDateChanged", Views.date(ZonedDateTime.now(ZoneId.of("America/New_York"))));
    }

    /** The value the patient answered a question of a section with, or null. */
    public synchronized String answer(int patientId, String section, String question) {
        JsonObject own = answered.getOrDefault(patientId, Map.of()).get(section);
        if (own == null) return null;
        for (JsonElement s : own.getAsJsonArray("subSections")) {
            JsonObject q = find(s.getAsJsonObject().getAsJsonArray("questions"), "question", question);
            if (q != null && q.has("answerDto")) {
                JsonElement v = q.getAsJsonObject("answerDto").get("value");
                return v == null || v.isJsonNull() ? null : v.getAsString();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject copy(int patientId, String name) {
        return answered.computeIfAbsent(patientId, k -> new LinkedHashMap<>())
                .computeIfAbsent(name, k -> forms.get(name).deepCopy());
    }

    private static void answer(JsonObject section, String question, String value) {
        for (JsonElement s : section.getAsJsonArray("subSections")) {
            JsonObject sub = s.getAsJsonObject();
            JsonObject q = find(sub.getAsJsonArray("questions"), "question", question);
            if (q != null) {
                q.add("answerDto", Views.obj("question", question, "subSection", text(sub, "subSection"),
                        "value", value, "metadata", new JsonArray()));
            }
        }
    }

    private void form(String name, JsonObject... subSections) {
        JsonArray subs = new JsonArray();
        for (JsonObject s : subSections) subs.add(s);
        forms.put(name, Views.obj("section", name, "approvedStatus", null, "statusDateChanged", null, "subSections", subs));
    }

    private static JsonObject subSection(String key, String label, JsonObject... questions) {
        JsonArray qs = new JsonArray();
        for (JsonObject q : questions) qs.add(q);
        return Views.obj("subSection", key, "label", label, "questions", qs);
    }

    /** A question; options come as value, label pairs. With notes the patient may add a note to the answer. */
    private static JsonObject question(String key, String label, String type, boolean notes, String... options) {
        JsonArray opts = new JsonArray();
        for (int i = 0; i + 1 < options.length; i += 2) opts.add(Views.obj("value", options[i], "label", options[i + 1]));
        JsonArray metadata = new JsonArray();
        if (notes) metadata.add("NOTES");
        return Views.obj("question", key, "label", label, "questionGroupLabel", null, "supportedMetadata", metadata,
                "valueDefinition", Views.obj("type", type, "isUnique", false, "options", opts,
                        "medicalCode", Views.obj("code", "", "codeType", ""), "medicalCodeTypes", new JsonArray(),
                        "maxLength", "STRING".equals(type) ? 500 : null));
    }

    /** One box of a multiple-choice list: a question of its own whose one option is the box; the first box carries the list's question. */
    private static JsonObject checkbox(String groupLabel, String label, String value) {
        JsonObject q = question(value, label, "CHECKBOX", false, value, label);
        q.addProperty("questionGroupLabel", groupLabel);
        return q;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
