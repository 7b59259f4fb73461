// Stand-in for the practice's server: the in-memory store of patients' allergies and family
// history (with the allergen, reaction, severity, relative and SNOMED condition lists the app
// chooses from), seeded for Jane Smith (1001), and what the app sends: added, edited and removed
// allergies and family conditions, "no known allergies" and free-text entries.
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Allergies and family history per patient. Every method is synchronized, like PracticeData. */
public final class HistoryRecords {

    // ---------------------------------------------------------------- records

    /** An allergen of the practice's drug and allergen database (fdbAllergenId). */
    public static final class Allergen {
        public final int id;
        public final String description;
        public final String category;

        Allergen(int id, String description, String category) {
            this.id = id;
            this.description = description;
            this.category = category;
        }
    }

    /**
     * A value of one of the server's enums (AllergySeverity, AllergyResponseTypeDescription,
     * FamilyRelative): its name (a severity's enumName), label and SNOMED code.
     */
    public static final class EnumValue {
        public final String name;
        public final String label;
        public final String snomedCode;

        EnumValue(String name, String label, String snomedCode) {
            this.name = name;
            this.label = label;
            this.snomedCode = snomedCode;
        }
    }

    /** A SNOMED CT concept that the condition search finds. */
    public static final class Concept {
        public final long conceptId;
        public final String fsn;
        public final String preferredTerm;

        Concept(long conceptId, String fsn, String preferredTerm) {
            this.conceptId = conceptId;
            this.fsn = fsn;
            this.preferredTerm = preferredTerm;
        }
    }

    public static final class Allergy {
        public final int id;
        public final int patientId;
        public final int allergenId;
        public final String displayName;
        public final String allergenType;
        public String status;
        public String severity;
        public List<String> responses = new ArrayList<>();
        public String otherResponse = "";
        public final ZonedDateTime dateRecorded;
        public ZonedDateTime dateStarted;
        public ZonedDateTime dateEnded;

        Allergy(int id, int patientId, Allergen allergen, ZonedDateTime dateRecorded) {
            this.id = id;
            this.patientId = patientId;
            this.allergenId = allergen.id;
            this.displayName = allergen.description;
            this.allergenType = allergen.category;
            this.dateRecorded = dateRecorded;
        }
    }

    public static final class FamilyCondition {
        public final int id;
        public final int patientId;
        public long snomedConceptId;
        public String snomedDescriptionTerm;
        public String status;
        public List<String> familyRelatives = new ArrayList<>();
        public String familyMemberOtherValue = "";
        public ZonedDateTime dateRecorded;

        FamilyCondition(int id, int patientId) {
            this.id = id;
            this.patientId = patientId;
        }
    }

    /** A patient's allergy or family history record: its review status and free-text parts. */
    public static final class History {
        public final int id;
        public final int patientId;
        /** PENDING once the patient changed it, until the practice reviews it. */
        public String status = "REVIEWED";
        public Boolean noKnownAllergies = false;
        public String otherAllergies;
        public String otherFamilyHistories;
        public ZonedDateTime statusDateChanged;

        History(int id, int patientId) {
            this.id = id;
            this.patientId = patientId;
        }
    }

    // ---------------------------------------------------------------- the lists to choose from

    public final List<Allergen> allergens = List.of(
            new Allergen(900101, "Penicillins", "DRUG_CLASS"),
            new Allergen(900102, "Amoxicillin", "DRUG"),
            new Allergen(900103, "Sulfonamide Antibiotics", "DRUG_CLASS"),
            new Allergen(900104, "Codeine", "DRUG"),
            new Allergen(900105, "Peanut", "FOOD"),
            new Allergen(900106, "Shellfish", "FOOD"),
            new Allergen(900107, "Egg", "FOOD"),
            new Allergen(900108, "Latex", "ENVIRONMENTAL"),
            new Allergen(900109, "Bee Venom", "ENVIRONMENTAL"));

    public final List<EnumValue> reactions = List.of(
            new EnumValue("HIVES", "Hives", "247472004"),
            new EnumValue("RASH", "Rash", "271807003"),
            new EnumValue("ITCHING", "Itching", "418290006"),
            new EnumValue("SWELLING", "Swelling", "65124004"),
            new EnumValue("SHORTNESS_OF_BREATH", "Shortness of breath", "267036007"),
            new EnumValue("WHEEZING", "Wheezing", "56018004"),
            new EnumValue("NAUSEA", "Nausea", "422587007"),
            new EnumValue("ANAPHYLAXIS", "Anaphylaxis", "39579001"));

    public final List<EnumValue> severities = List.of(
            new EnumValue("Mild", "Mild", "255604002"),
            new EnumValue("MildToModerate", "Mild to moderate", "371923003"),
            new EnumValue("Moderate", "Moderate", "6736007"),
            new EnumValue("ModerateToSevere", "Moderate to severe", "371924009"),
            new EnumValue("Severe", "Severe", "24484000"),
            new EnumValue("Fatal", "Fatal", "399166001"),
            new EnumValue("Unspecified", "Unspecified", null));

    public final List<EnumValue> relatives = List.of(
            new EnumValue("MOTHER", "Mother", "72705000"),
            new EnumValue("FATHER", "Father", "66839005"),
            new EnumValue("SISTER", "Sister", "27733009"),
            new EnumValue("BROTHER", "Brother", "70924004"),
            new EnumValue("DAUGHTER", "Daughter", "66089001"),
            new EnumValue("SON", "Son", "65616008"),
            new EnumValue("UNCLE", "Uncle", "38048003"),
            new EnumValue("AUNT", "Aunt", "25211005"),
            new EnumValue("GRANDMOTHER", "Grandmother", "113157001"),
            new EnumValue("GRANDFATHER", "Grandfather", "34871008"),
            new EnumValue("OTHER", "Other", "35359004"),
            new EnumValue("NONE", "None", null));

    public final List<Concept> concepts = List.of(
            new Concept(44054006L, "Type 2 diabetes mellitus (disorder)", "Type 2 diabetes mellitus"),
            new Concept(46635009L, "Type 1 diabetes mellitus (disorder)", "Type 1 diabetes mellitus"),
            new Concept(38341003L, "Hypertensive disorder, systemic arterial (disorder)", "Hypertension"),
            new Concept(372244006L, "Malignant melanoma (disorder)", "Malignant melanoma"),
            new Concept(254701007L, "Basal cell carcinoma of skin (disorder)", "Basal cell carcinoma of skin"),
            new Concept(9014002L, "Psoriasis (disorder)", "Psoriasis"),
            new Concept(24079001L, "Atopic dermatitis (disorder)", "Atopic dermatitis"),
            new Concept(195967001L, "Asthma (disorder)", "Asthma"),
            new Concept(254837009L, "Malignant neoplasm of breast (disorder)", "Breast cancer"),
            new Concept(53741008L, "Coronary arteriosclerosis (disorder)", "Coronary arteriosclerosis"),
            new Concept(13644009L, "Hypercholesterolemia (disorder)", "Hypercholesterolemia"));

    // ---------------------------------------------------------------- store

    private final Map<Integer, Allergy> allergies = new LinkedHashMap<>();
    private final Map<Integer, FamilyCondition> familyConditions = new LinkedHashMap<>();
    private final Map<Integer, History> allergyHistories = new LinkedHashMap<>();
    private final Map<Integer, History> familyHistories = new LinkedHashMap<>();
    private final AtomicInteger nextAllergyId = new AtomicInteger(6101);
    private final AtomicInteger nextConditionId = new AtomicInteger(6201);
    private final AtomicInteger nextHistoryId = new AtomicInteger(6001);

    /** Seeds Jane Smith's (1001) allergies and family history. */
    public HistoryRecords() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York")).truncatedTo(ChronoUnit.DAYS);
        addAllergy(1001, allergen(900101), "ACTIVE", "Moderate", List.of("HIVES"), "",
                now.minusYears(16).withMonth(6).withDayOfMonth(1), null);
        addAllergy(1001, allergen(900108), "ACTIVE", "Mild", List.of("RASH", "ITCHING"), "",
                now.minusYears(4).withMonth(3).withDayOfMonth(15), null);
        addAllergy(1001, allergen(900104), "INACTIVE", "Mild", List.of("NAUSEA"), "",
                now.minusYears(12), now.minusYears(9));
        addFamilyCondition(1001, concept(44054006L), List.of("FATHER"), "ACTIVE");
        addFamilyCondition(1001, concept(38341003L), List.of("MOTHER", "GRANDFATHER"), "ACTIVE");
        // Seeded records count as reviewed by the practice.
        allergyHistory(1001).status = "REVIEWED";
        familyHistory(1001).status = "REVIEWED";
    }

    public synchronized Allergen allergen(int id) {
        for (Allergen a : allergens) if (a.id == id) return a;
        return null;
    }

    public synchronized Concept concept(long conceptId) {
        for (Concept c : concepts) if (c.conceptId == conceptId) return c;
        return null;
    }

    /** The allergens whose description contains the text (any case). */
    public synchronized List<Allergen> findAllergens(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        List<Allergen> out = new ArrayList<>();
        for (Allergen a : allergens) if (a.description.toLowerCase(Locale.ROOT).contains(t)) out.add(a);
        return out;
    }

    /** The concepts whose either term contains the text (any case). */
    public synchronized List<Concept> findConcepts(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        List<Concept> out = new ArrayList<>();
        for (Concept c : concepts) {
            if (c.fsn.toLowerCase(Locale.ROOT).contains(t) || c.preferredTerm.toLowerCase(Locale.ROOT).contains(t)) {
                out.add(c);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- allergies

    public synchronized History allergyHistory(int patientId) {
        return allergyHistories.computeIfAbsent(patientId, p -> new History(nextHistoryId.getAndIncrement(), p));
    }

    public synchronized List<Allergy> allergies(int patientId) {
        List<Allergy> out = new ArrayList<>();
        for (Allergy a : allergies.values()) if (a.patientId == patientId) out.add(a);
        return out;
    }

    public synchronized Allergy allergy(int id) {
        return allergies.get(id);
    }

    public synchronized Allergy addAllergy(int patientId, Allergen allergen, String status, String severity,
                                           List<String> responses, String otherResponse, ZonedDateTime dateStarted,
                                           ZonedDateTime dateEnded) {
        Allergy a = new Allergy(nextAllergyId.getAndIncrement(), patientId, allergen, ZonedDateTime.now());
        a.status = status;
        a.severity = severity;
        a.responses = new ArrayList<>(responses);
        a.otherResponse = otherResponse;
        a.dateStarted = dateStarted;
        a.dateEnded = dateEnded;
        allergies.put(a.id, a);
        History h = allergyHistory(patientId);
        h.noKnownAllergies = false;
        changed(h);
        return a;
    }

    public synchronized void updateAllergy(Allergy a, String status, String severity, List<String> responses,
                                           String otherResponse, ZonedDateTime dateStarted, ZonedDateTime dateEnded) {
        a.status = status;
        a.severity = severity;
        a.responses = new ArrayList<>(responses);
        a.otherResponse = otherResponse;
        a.dateStarted = dateStarted;
        a.dateEnded = dateEnded;
        changed(allergyHistory(a.patientId));
    }

    public synchronized void removeAllergy(Allergy a) {
        allergies.remove(a.id);
        changed(allergyHistory(a.patientId));
    }

    public synchronized void setNoKnownAllergies(int patientId, boolean none) {
        History h = allergyHistory(patientId);
        h.noKnownAllergies = none;
        changed(h);
    }

    public synchronized void setOtherAllergies(int patientId, String text) {
        History h = allergyHistory(patientId);
        h.otherAllergies = text;
        changed(h);
    }

    // ---------------------------------------------------------------- family history

    public synchronized History familyHistory(int patientId) {
        return familyHistories.computeIfAbsent(patientId, p -> new History(nextHistoryId.getAndIncrement(), p));
    }

    public synchronized List<FamilyCondition> familyConditions(int patientId) {
        List<FamilyCondition> out = new ArrayList<>();
        for (FamilyCondition c : familyConditions.values()) if (c.patientId == patientId) out.add(c);
        return out;
    }

    public synchronized FamilyCondition familyCondition(int id) {
        return familyConditions.get(id);
    }

    public synchronized FamilyCondition addFamilyCondition(int patientId, Concept concept, List<String> relatives,
                                                           String status) {
        FamilyCondition c = new FamilyCondition(nextConditionId.getAndIncrement(), patientId);
        c.snomedConceptId = concept.conceptId;
        c.snomedDescriptionTerm = concept.fsn;
        c.status = status;
        c.familyRelatives = new ArrayList<>(relatives);
        c.dateRecorded = ZonedDateTime.now();
        familyConditions.put(c.id, c);
        changed(familyHistory(patientId));
        return c;
    }

    public synchronized FamilyCondition addFamilyCondition(int patientId, long conceptId, String term,
                                                           List<String> relatives, String otherRelative, String status) {
        FamilyCondition c = new FamilyCondition(nextConditionId.getAndIncrement(), patientId);
        c.snomedConceptId = conceptId;
        c.snomedDescriptionTerm = term;
        c.status = status;
        c.familyRelatives = new ArrayList<>(relatives);
        c.familyMemberOtherValue = otherRelative;
        c.dateRecorded = ZonedDateTime.now();
        familyConditions.put(c.id, c);
        changed(familyHistory(patientId));
        return c;
    }

    public synchronized void updateFamilyCondition(FamilyCondition c, List<String> relatives, String otherRelative,
                                                   String status) {
        c.familyRelatives = new ArrayList<>(relatives);
        c.familyMemberOtherValue = otherRelative;
        c.status = status;
        changed(familyHistory(c.patientId));
    }

    public synchronized void removeFamilyCondition(FamilyCondition c) {
        familyConditions.remove(c.id);
        changed(familyHistory(c.patientId));
    }

    public synchronized void setOtherFamilyHistories(int patientId, String text) {
        History h = familyHistory(patientId);
        h.otherFamilyHistories = text;
        changed(h);
    }

    private static void changed(History h) {
        h.status = "PENDING";
        h.statusDateChanged = ZonedDateTime.now();
    }
}
