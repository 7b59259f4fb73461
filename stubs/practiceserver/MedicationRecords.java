// Stand-in for the practice's server: the medication records it serves from - the drug catalogue
// with each drug's dispensable dosages, the patients' current medications (their medication
// history, which the patient adds to, edits and removes from), the prescriptions the practice wrote
// and the refill requests the patients send - seeded for Jane Smith (1001).
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The medication store. Every method is synchronized: the server handles requests on several threads. */
public final class MedicationRecords {

    private static final ZoneId ZONE = ZoneId.of("America/New_York");

    // ---------------------------------------------------------------- records

    /** A drug name in the catalogue (a MedicationResultEntity). */
    public static final class Drug {
        public final int drugNameID;
        /** The name the patient searches and sees, e.g. "Zyrtec". */
        public final String description;
        public final String genericDrugName;
        public final boolean brandName;
        public final boolean rx;
        public final boolean otc;
        public final List<Dosage> dosages = new ArrayList<>();

        Drug(int drugNameID, String description, String genericDrugName, boolean brandName, boolean rx) {
            this.drugNameID = drugNameID;
            this.description = description;
            this.genericDrugName = genericDrugName;
            this.brandName = brandName;
            this.rx = rx;
            this.otc = !rx;
        }
    }

    /** A dispensable form of a drug (a MedicationDosageResult; dispensableDrug of a prescription). */
    public static final class Dosage {
        public final int id;
        public final Drug drug;
        public final String description;
        public final String route;
        public final String strength;
        public final String strengthUnit;
        public final String doseForm;
        /** TUBE, GEL, SYRINGE, BOTTLE...: the app picks the row's icon from it. */
        public final String packageType;

        Dosage(int id, Drug drug, String description, String route, String strength, String strengthUnit,
               String doseForm, String packageType) {
            this.id = id;
            this.drug = drug;
            this.description = description;
            this.route = route;
            this.strength = strength;
            this.strengthUnit = strengthUnit;
            this.doseForm = doseForm;
            this.packageType = packageType;
        }
    }

    /** A current medication of a patient (FirmUserCurrentMedicationDTO). */
    public static final class Medication {
        public final int id;
        public final int patientId;
        public final Integer drugNameID;
        public final Integer drugID;
        public String drugName;
        public String genericName;
        /** ACTIVE, INACTIVE or COMPLETED. */
        public String status;
        public String strength;
        public String units;
        public String route;
        public String dose;
        public String frequency;
        public String indication;
        public String doseForm;
        public String packageType;
        public ZonedDateTime dateStarted;
        public ZonedDateTime dateEnded;
        /** The prescription it was written as, or null when the patient entered it. */
        public final Prescription prescription;
        /** Removed by the patient; the practice has yet to review it. */
        public boolean pendingDeletion;

        Medication(int id, int patientId, Integer drugNameID, Integer drugID, String drugName, String genericName,
                   String status, Prescription prescription) {
            this.id = id;
            this.patientId = patientId;
            this.drugNameID = drugNameID;
            this.drugID = drugID;
            this.drugName = drugName;
            this.genericName = genericName;
            this.status = status;
            this.prescription = prescription;
        }

        /** The patient may remove what they entered themselves, not what the practice prescribed. */
        public boolean deletableByPatient() {
            return prescription == null;
        }
    }

    /** A prescription the practice wrote (ERxEntity). */
    public static final class Prescription {
        public final int id;
        public final int patientId;
        public final int staffId;
        public final Dosage dosage;
        public final double quantity;
        public final String quantityQualifier;
        public final int refills;
        public final int maxRefill;
        public final String sig;
        public final ZonedDateTime writtenOn;
        public final String pharmacyName;

        Prescription(int id, int patientId, int staffId, Dosage dosage, double quantity, String quantityQualifier,
                     int refills, int maxRefill, String sig, ZonedDateTime writtenOn, String pharmacyName) {
            this.id = id;
            this.patientId = patientId;
            this.staffId = staffId;
            this.dosage = dosage;
            this.quantity = quantity;
            this.quantityQualifier = quantityQualifier;
            this.refills = refills;
            this.maxRefill = maxRefill;
            this.sig = sig;
            this.writtenOn = writtenOn;
            this.pharmacyName = pharmacyName;
        }
    }

    /** A patient's answers about their medications as a whole (PPMedicationHistoryDTO, dermHistory). */
    public static final class History {
        /** PENDING after a change by the patient that the practice has not reviewed; else REVIEWED. */
        public String status;
        public ZonedDateTime statusDateChanged;
        /** Free text: medications the patient could not find in the catalogue. */
        public String otherMedications;
        /** True when the patient says they take none; null while unanswered. */
        public Boolean medicationNone;
    }

    /** A refill request the patient sent (RequestRefillEntity). */
    public static final class RefillRequest {
        public final int id;
        public final int patientId;
        public final List<Integer> prescriptionIds;
        public final String note;
        public final ZonedDateTime dateRequested;
        public final String status;

        RefillRequest(int id, int patientId, List<Integer> prescriptionIds, String note, ZonedDateTime dateRequested) {
            this.id = id;
            this.patientId = patientId;
            this.prescriptionIds = prescriptionIds;
            this.note = note;
            this.dateRequested = dateRequested;
            this.status = "PENDING";
        }
    }

    // ---------------------------------------------------------------- store

    private final Map<Integer, Drug> drugs = new LinkedHashMap<>();
    private final Map<Integer, Dosage> dosages = new LinkedHashMap<>();
    private final List<Medication> medications = new ArrayList<>();
    private final List<Prescription> prescriptions = new ArrayList<>();
    private final Map<Integer, History> histories = new LinkedHashMap<>();
    private final List<RefillRequest> refillRequests = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(5300);

    /** The catalogue, and Jane Smith's medications and prescriptions, dated around the present moment. */
    public MedicationRecords() {
        ZonedDateTime now = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.DAYS);

        Drug doxycycline = drug(6101, "Doxycycline Hyclate", "doxycycline hyclate", false, true);
        Dosage doxy100 = dosage(6201, doxycycline, "doxycycline hyclate 100 mg capsule", "oral", "100", "mg",
                "capsule", "BOTTLE");
        dosage(6202, doxycycline, "doxycycline hyclate 50 mg capsule", "oral", "50", "mg", "capsule", "BOTTLE");
        Drug tretinoin = drug(6102, "Retin-A", "tretinoin", true, true);
        Dosage tretinoinCream = dosage(6203, tretinoin, "tretinoin 0.025 % topical cream", "topical", "0.025", "%",
                "cream", "TUBE");
        dosage(6204, tretinoin, "tretinoin 0.05 % topical gel", "topical", "0.05", "%", "gel", "GEL");
        Drug clobetasol = drug(6103, "Clobetasol Propionate", "clobetasol propionate", false, true);
        Dosage clobetasolOintment = dosage(6205, clobetasol, "clobetasol 0.05 % topical ointment", "topical", "0.05",
                "%", "ointment", "TUBE");
        Drug zyrtec = drug(6104, "Zyrtec", "cetirizine", true, false);
        dosage(6206, zyrtec, "cetirizine 10 mg tablet", "oral", "10", "mg", "tablet", "BOTTLE");
        dosage(6207, zyrtec, "cetirizine 5 mg/5 mL oral solution", "oral", "5", "mg/5 mL", "solution", "BOTTLE");
        Drug cetirizine = drug(6105, "Cetirizine HCl", "cetirizine", false, false);
        dosage(6208, cetirizine, "cetirizine 10 mg tablet", "oral", "10", "mg", "tablet", "BOTTLE");
        Drug ibuprofen = drug(6106, "Ibuprofen", "ibuprofen", false, false);
        Dosage ibuprofen200 = dosage(6209, ibuprofen, "ibuprofen 200 mg tablet", "oral", "200", "mg", "tablet",
                "BOTTLE");
        Drug methotrexate = drug(6107, "Methotrexate", "methotrexate", false, true);
        dosage(6210, methotrexate, "methotrexate 2.5 mg tablet", "oral", "2.5", "mg", "tablet", "BOTTLE");
        dosage(6211, methotrexate, "methotrexate 25 mg/mL injection", "subcutaneous", "25", "mg/mL", "solution",
                "SYRINGE");
        drug(6108, "Claritin", "loratadine", true, false);

        // Jane Smith: two prescriptions of Dr. Patel, one of Dr. Reed, with refills left.
        int jane = 1001;
        Prescription doxyRx = addPrescription(new Prescription(8301, jane, 201, doxy100, 60, "capsules", 2, 3,
                "Take 1 capsule by mouth twice daily with food", now.minusDays(40).withHour(10), "Springfield Pharmacy"));
        Prescription tretinoinRx = addPrescription(new Prescription(8302, jane, 201, tretinoinCream, 1, "TUBE", 1, 2,
                "Apply a thin layer to the face at bedtime", now.minusDays(40).withHour(10), "Springfield Pharmacy"));
        Prescription clobetasolRx = addPrescription(new Prescription(8303, jane, 202, clobetasolOintment, 1, "TUBE",
                0, 1, "Apply to affected areas twice daily for 2 weeks", now.minusDays(75).withHour(15),
                "Lakeside Drugs"));

        Medication m = prescribed(5201, doxyRx, "ACTIVE", "1 capsule", "twice daily", "Rosacea");
        m.dateStarted = doxyRx.writtenOn;
        m = prescribed(5202, tretinoinRx, "ACTIVE", "pea-sized amount", "at bedtime", "Acne");
        m.dateStarted = tretinoinRx.writtenOn;
        m = prescribed(5203, clobetasolRx, "COMPLETED", "thin layer", "twice daily", "Eczema flare");
        m.dateStarted = clobetasolRx.writtenOn;
        m.dateEnded = clobetasolRx.writtenOn.plusDays(14);
        m = entered(5204, jane, ibuprofen200, "INACTIVE");
        m.dose = "1 tablet";
        m.frequency = "as needed";
        m.indication = "Headache";
        m.dateStarted = now.minusYears(1);
        m.dateEnded = now.minusMonths(3);

        History h = history(jane);
        h.status = "REVIEWED";
        h.statusDateChanged = now.minusDays(21).withHour(10);
        h.medicationNone = false;
    }

    private Drug drug(int id, String description, String generic, boolean brandName, boolean rx) {
        Drug d = new Drug(id, description, generic, brandName, rx);
        drugs.put(id, d);
        return d;
    }

    private Dosage dosage(int id, Drug drug, String description, String route, String strength, String unit,
                          String doseForm, String packageType) {
        Dosage d = new Dosage(id, drug, description, route, strength, unit, doseForm, packageType);
        drug.dosages.add(d);
        dosages.put(id, d);
        return d;
    }

    private Prescription addPrescription(Prescription p) {
        prescriptions.add(p);
        return p;
    }

    private Medication prescribed(int id, Prescription rx, String status, String dose, String frequency,
                                  String indication) {
        Medication m = new Medication(id, rx.patientId, rx.dosage.drug.drugNameID, rx.dosage.id,
                rx.dosage.drug.description, rx.dosage.drug.genericDrugName, status, rx);
        fillFromDosage(m, rx.dosage);
        m.dose = dose;
        m.frequency = frequency;
        m.indication = indication;
        medications.add(m);
        return m;
    }

    private Medication entered(int id, int patientId, Dosage dosage, String status) {
        Medication m = new Medication(id, patientId, dosage.drug.drugNameID, dosage.id, dosage.drug.description,
                dosage.drug.genericDrugName, status, null);
        fillFromDosage(m, dosage);
        medications.add(m);
        return m;
    }

    private static void fillFromDosage(Medication m, Dosage d) {
        m.strength = d.strength;
        m.units = d.strengthUnit;
        m.route = d.route;
        m.doseForm = d.doseForm;
        m.packageType = d.packageType;
    }

    private History history(int patientId) {
        return histories.computeIfAbsent(patientId, id -> new History());
    }

    /** A change by the patient waits for the practice's review. */
    private void changedByPatient(int patientId) {
        History h = history(patientId);
        h.status = "PENDING";
        h.statusDateChanged = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.MILLIS);
    }

    // ---------------------------------------------------------------- reads

    /** Catalogue drugs whose name or generic name contains the term (any case), by name. */
    public synchronized List<Drug> searchDrugs(String term) {
        String t = term.trim().toLowerCase(Locale.ROOT);
        List<Drug> out = new ArrayList<>();
        if (t.isEmpty()) return out;
        for (Drug d : drugs.values()) {
            if (d.description.toLowerCase(Locale.ROOT).contains(t) || d.genericDrugName.toLowerCase(Locale.ROOT).contains(t)) {
                out.add(d);
            }
        }
        out.sort((a, b) -> a.description.compareToIgnoreCase(b.description));
        return out;
    }

    public synchronized Drug drug(int drugNameID) {
        return drugs.get(drugNameID);
    }

    public synchronized Dosage dosage(int id) {
        return dosages.get(id);
    }

    /** The patient's current medications, those removed pending review included, in the order added. */
    public synchronized List<Medication> medications(int patientId) {
        List<Medication> out = new ArrayList<>();
        for (Medication m : medications) if (m.patientId == patientId) out.add(m);
        return out;
    }

    public synchronized Medication medication(int id) {
        for (Medication m : medications) if (m.id == id) return m;
        return null;
    }

    public synchronized History historyOf(int patientId) {
        return history(patientId);
    }

    /** The prescriptions written for the patient, in the order written. */
    public synchronized List<Prescription> prescriptions(int patientId) {
        List<Prescription> out = new ArrayList<>();
        for (Prescription p : prescriptions) if (p.patientId == patientId) out.add(p);
        return out;
    }

    public synchronized Prescription prescription(int id) {
        for (Prescription p : prescriptions) if (p.id == id) return p;
        return null;
    }

    /** The refill requests the patient sent, oldest first. */
    public synchronized List<RefillRequest> refillRequests(int patientId) {
        List<RefillRequest> out = new ArrayList<>();
        for (RefillRequest r : refillRequests) if (r.patientId == patientId) out.add(r);
        return out;
    }

    // ---------------------------------------------------------------- changes

    /**
     * Adds a medication the patient entered: the drug, and its dosage when one was chosen (its
     * strength, route and form are taken from the catalogue; a route the patient gave wins).
     */
    public synchronized Medication addMedication(int patientId, Drug drug, Dosage dosage, String drugName,
                                                 String genericName, String status, String route,
                                                 ZonedDateTime dateStarted, ZonedDateTime dateEnded) {
        Medication m = new Medication(nextId.incrementAndGet(), patientId, drug.drugNameID,
                dosage == null ? null : dosage.id, drugName == null ? drug.description : drugName,
                genericName == null ? drug.genericDrugName : genericName, status, null);
        if (dosage != null) fillFromDosage(m, dosage);
        if (route != null && !route.isBlank()) m.route = route;
        m.dateStarted = dateStarted;
        m.dateEnded = dateEnded;
        medications.add(m);
        History h = history(patientId);
        h.medicationNone = false;
        changedByPatient(patientId);
        return m;
    }

    /** Stores the patient's edit of a medication: its dose details, status and dates. */
    public synchronized Medication updateMedication(Medication m, String strength, String units, String route,
                                                    String dose, String doseForm, String frequency, String indication,
                                                    String status, ZonedDateTime dateStarted, ZonedDateTime dateEnded) {
        m.strength = strength;
        m.units = units;
        m.route = route;
        m.dose = dose;
        m.doseForm = doseForm;
        m.frequency = frequency;
        m.indication = indication;
        m.status = status;
        m.dateStarted = dateStarted;
        m.dateEnded = dateEnded;
        changedByPatient(m.patientId);
        return m;
    }

    /** The patient removes a medication: it stays on record, pending deletion, until the practice reviews it. */
    public synchronized void removeMedication(Medication m) {
        m.pendingDeletion = true;
        changedByPatient(m.patientId);
    }

    public synchronized void setOtherMedications(int patientId, String text) {
        history(patientId).otherMedications = text;
        changedByPatient(patientId);
    }

    public synchronized void setNotTakingMedications(int patientId, boolean notTaking) {
        history(patientId).medicationNone = notTaking;
        changedByPatient(patientId);
    }

    public synchronized RefillRequest addRefillRequest(int patientId, List<Integer> prescriptionIds, String note) {
        RefillRequest r = new RefillRequest(nextId.incrementAndGet(), patientId,
                Collections.unmodifiableList(new ArrayList<>(prescriptionIds)), note,
                ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.MILLIS));
        refillRequests.add(r);
        return r;
    }
}
