// Stand-in for the practice's server: the store of the patients' health records it serves from -
// the problem list (past diagnoses), the lab and test results with their handouts, and the
// patient-education topics both link to - seeded for Jane Smith (1001) and Robert Lopez (1002).
package practiceserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Health records by patient. Every method is synchronized: the server handles requests on several
 * threads.
 */
public final class HealthRecords {

    /** A patient-education page, linked from diagnoses and legacy lab results. */
    public static final class Topic {
        public final String id;
        public final String title;
        public final String text;

        Topic(String id, String title, String text) {
            this.id = id;
            this.title = title;
            this.text = text;
        }
    }

    /** A problem-list item. topicIds name its education pages (none: no information). */
    public static final class Diagnosis {
        public final int id;
        public final int patientId;
        public final String description;
        public final String icd10Code;
        public final LocalDate dateDiagnosed;
        public final String status;
        public final List<String> topicIds;

        Diagnosis(int id, int patientId, String description, String icd10Code, LocalDate dateDiagnosed,
                  String status, List<String> topicIds) {
            this.id = id;
            this.patientId = patientId;
            this.description = description;
            this.icd10Code = icd10Code;
            this.dateDiagnosed = dateDiagnosed;
            this.status = status;
            this.topicIds = topicIds;
        }
    }

    /** One test of a lab request and its result. */
    public static final class Test {
        public final String name;
        public final String result;
        public final String location;

        Test(String name, String result, String location) {
            this.name = name;
            this.result = result;
            this.location = location;
        }
    }

    /**
     * A lab request's results. A legacy result (from the practice's former lab interface) links to
     * education pages (topicIds); the others carry an education handout of their own (education).
     * report is the result document's text (null: no document).
     */
    public static final class LabResult {
        public final int labRequestId;
        public final int labOrderId;
        public final int patientId;
        public final int visitId;
        public final ZonedDateTime datePerformed;
        public final List<Test> tests;
        public final boolean legacy;
        public final List<String> report;
        public final List<String> education;
        public final List<String> topicIds;

        LabResult(int labRequestId, int labOrderId, int patientId, int visitId, ZonedDateTime datePerformed,
                  List<Test> tests, boolean legacy, List<String> report, List<String> education,
                  List<String> topicIds) {
            this.labRequestId = labRequestId;
            this.labOrderId = labOrderId;
            this.patientId = patientId;
            this.visitId = visitId;
            this.datePerformed = datePerformed;
            this.tests = tests;
            this.legacy = legacy;
            this.report = report;
            this.education = education;
            this.topicIds = topicIds;
        }
    }

    private final Map<String, Topic> topics = new LinkedHashMap<>();
    private final List<Diagnosis> diagnoses = new ArrayList<>();
    private final List<LabResult> labResults = new ArrayList<>();

    public HealthRecords() {
        seed(ZonedDateTime.now(ZoneId.of("America/New_York")));
    }

    // ---------------------------------------------------------------- seed

    private void seed(ZonedDateTime now) {
        topic("actinic-keratosis", "Actinic keratosis",
                "Actinic keratoses are rough, scaly patches caused by years of sun exposure. They are not "
                        + "cancer, but a few can turn into squamous cell carcinoma, so they are treated with "
                        + "freezing, creams or light therapy. Use a broad-spectrum sunscreen of SPF 30 or more "
                        + "every day and have your skin checked once a year.");
        topic("atopic-dermatitis", "Atopic dermatitis (eczema)",
                "Eczema makes the skin dry, itchy and inflamed. Moisturize twice a day with a fragrance-free "
                        + "cream, take short lukewarm showers, and use the prescribed steroid ointment on flares "
                        + "only as directed. Call the office if the skin weeps, crusts or does not improve.");
        topic("seborrheic-keratosis", "Seborrheic keratosis",
                "Seborrheic keratoses are common, harmless growths that look waxy or stuck on. They need no "
                        + "treatment unless they are irritated. Tell us about any growth that changes quickly, "
                        + "bleeds or looks different from the others.");
        topic("skin-biopsy", "Understanding your skin biopsy result",
                "A pathologist looked at the skin sample under a microscope. A benign result means no cancer "
                        + "was found. Keep the biopsy site clean and covered until it heals.");
        topic("fungal-culture", "Fungal skin infections",
                "A fungal culture shows whether a fungus causes a rash or a nail change. Keep the area dry and "
                        + "use the antifungal treatment for the full course, even once the skin looks clear.");
        topic("nail-fungus", "Nail fungus (onychomycosis)",
                "Nail fungus grows slowly and treatment takes months. Keep nails short and dry, and do not "
                        + "share clippers or shoes.");

        int jane = 1001;
        int robert = 1002;
        LocalDate today = now.toLocalDate();
        diagnoses.add(new Diagnosis(9101, jane, "Actinic keratosis", "L57.0", today.minusMonths(3), "ACTIVE",
                List.of("actinic-keratosis")));
        diagnoses.add(new Diagnosis(9102, jane, "Atopic dermatitis", "L20.9", today.minusYears(1), "ACTIVE",
                List.of("atopic-dermatitis")));
        diagnoses.add(new Diagnosis(9103, jane, "Seborrheic keratosis", "L82.1", today.minusYears(2), "RESOLVED",
                List.of("seborrheic-keratosis")));
        diagnoses.add(new Diagnosis(9104, jane, "Benign nevus of back", "D22.5", today.minusYears(4), "RESOLVED",
                List.of()));
        diagnoses.add(new Diagnosis(9201, robert, "Psoriasis vulgaris", "L40.0", today.minusYears(2), "ACTIVE",
                List.of()));

        String quest = "Quest Diagnostics, Springfield";
        String path = "Riverside Dermatopathology";
        labResults.add(new LabResult(9301, 9351, jane, 6101, now.minusDays(20).withHour(8).withMinute(40).withSecond(0).withNano(0),
                List.of(new Test("Complete blood count", "Within normal limits", quest),
                        new Test("Comprehensive metabolic panel", "Within normal limits", quest)),
                false,
                List.of("Laboratory report - Quest Diagnostics",
                        "Complete blood count: WBC 6.1, RBC 4.5, Hemoglobin 13.6, Platelets 250 - normal",
                        "Comprehensive metabolic panel: glucose 88, creatinine 0.8, ALT 21, AST 19 - normal"),
                List.of("Your blood tests",
                        "A complete blood count and a metabolic panel check your blood cells, kidneys and liver",
                        "before and during treatment. All of your values were in the normal range."),
                List.of()));
        labResults.add(new LabResult(9302, 9352, jane, 6102, now.minusDays(45).withHour(11).withMinute(5).withSecond(0).withNano(0),
                List.of(new Test("Skin biopsy, shave - left forearm", "Benign seborrheic keratosis", path)),
                true,
                List.of("Dermatopathology report",
                        "Specimen: shave biopsy, left forearm",
                        "Diagnosis: seborrheic keratosis, irritated type. Margins clear. No atypia."),
                null, List.of("skin-biopsy")));
        labResults.add(new LabResult(9303, 9353, jane, 6103, now.minusDays(200).withHour(9).withMinute(15).withSecond(0).withNano(0),
                List.of(new Test("Fungal culture, nail", "No fungal growth at 4 weeks", quest)),
                true, null, null, List.of("fungal-culture", "nail-fungus")));
        labResults.add(new LabResult(9304, 9354, jane, 6104, now.minusDays(380).withHour(7).withMinute(50).withSecond(0).withNano(0),
                List.of(new Test("Lipid panel", "Total cholesterol 182 mg/dL", quest)),
                false, null, null, List.of()));
        labResults.add(new LabResult(9401, 9451, robert, 6201, now.minusDays(30).withHour(10).withMinute(0).withSecond(0).withNano(0),
                List.of(new Test("Hepatitis B surface antigen", "Negative", quest)),
                false, null, null, List.of()));
    }

    private void topic(String id, String title, String text) {
        topics.put(id, new Topic(id, title, text));
    }

    // ---------------------------------------------------------------- access

    public synchronized Topic topic(String id) {
        return topics.get(id);
    }

    /** The patient's problem-list items. */
    public synchronized List<Diagnosis> diagnoses(int patientId) {
        List<Diagnosis> out = new ArrayList<>();
        for (Diagnosis d : diagnoses) if (d.patientId == patientId) out.add(d);
        return out;
    }

    public synchronized Diagnosis diagnosis(int id) {
        for (Diagnosis d : diagnoses) if (d.id == id) return d;
        return null;
    }

    /** The patient's lab and test results. */
    public synchronized List<LabResult> labResults(int patientId) {
        List<LabResult> out = new ArrayList<>();
        for (LabResult l : labResults) if (l.patientId == patientId) out.add(l);
        return out;
    }

    public synchronized LabResult labResult(int labRequestId) {
        for (LabResult l : labResults) if (l.labRequestId == labRequestId) return l;
        return null;
    }

    /** Takes the patient's lab results off the record (e.g. a patient whose labs are kept elsewhere). */
    public synchronized void removeLabResults(int patientId) {
        labResults.removeIf(l -> l.patientId == patientId);
    }
}
