// Stand-in for the practice's server: the medication endpoints - the patient's medication history
// (list, add, edit, remove, other medications, "not taking any"), the drug-name search and a drug's
// dispensable dosages, the patient's prescriptions and refill requests - with the JSON views of
// PPMedicationHistoryDTO, FirmUserCurrentMedicationDTO, MedicationSearchResultEntity,
// MedicationDosageResult and ERxEntity. The store is MedicationRecords.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static practiceserver.Http.Access.PATIENT;

final class MedicationEndpoints {

    private static final String MEDICATIONS = "/ema/ws/v2/portal/patient/{patientId}/medications";
    private static final List<String> STATUSES = List.of("ACTIVE", "INACTIVE", "COMPLETED");

    private MedicationEndpoints() {
    }

    static void register(PracticeServer s) {
        MedicationRecords m = s.medications();
        s.route("GET", MEDICATIONS, PATIENT, r -> history(m, r, r.ownPatient("patientId").id));
        s.route("POST", MEDICATIONS, PATIENT, r -> addMedication(m, r));
        s.route("POST", MEDICATIONS + "/other", PATIENT, r -> otherMedications(m, r));
        s.route("POST", MEDICATIONS + "/history", PATIENT, r -> notTakingMedications(m, r));
        s.route("PUT", MEDICATIONS + "/{rxId}", PATIENT, r -> updateMedication(m, r));
        s.route("DELETE", MEDICATIONS + "/{rxId}", PATIENT, r -> removeMedication(m, r));
        s.route("GET", "/ema/ws/v3/drug/names", PATIENT, r -> searchDrugNames(m, r));
        s.route("GET", "/ema/ws/v2/clipboard/search/rxDispensableDrugs", PATIENT, r -> dosages(m, r));
        s.route("GET", "/ema/ws/v3/rxs/currentMedications/patient/{patientId}", PATIENT, r -> prescriptions(m, r));
        s.route("POST", "/ema/ws/v3/patientPortal/refillRequest", PATIENT, r -> requestRefill(m, r));
    }

    // ---------------------------------------------------------------- medication history

    /** The patient's medication history: every current medication (those pending deletion flagged) and the answers. */
    private static Http.Reply history(MedicationRecords store, Http.Request r, int patientId) {
        MedicationRecords.History h = store.historyOf(patientId);
        JsonArray list = new JsonArray();
        JsonObject byId = new JsonObject();
        for (MedicationRecords.Medication m : store.medications(patientId)) {
            JsonObject v = medication(r.data, m);
            list.add(v);
            byId.add(String.valueOf(m.id), v);
        }
        return Http.Reply.json(Views.obj("status", h.status, "statusDateChanged", Views.date(h.statusDateChanged),
                "hmFirmUserCurrentMedication", byId,
                "dermHistory", Views.obj("otherMedications", h.otherMedications, "medicationNone", h.medicationNone),
                "firmUserCurrentMedications", list));
    }

    /**
     * Adds a medication from the catalogue (AddMedicationEntity): drugNameID is required; drugID,
     * when given, must be one of that drug's dosages. The status is ACTIVE unless sent; an end date
     * may not come before the start date.
     */
    private static Http.Reply addMedication(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        JsonObject body = r.jsonObject();
        Integer drugNameID = integer(body, "drugNameID");
        if (drugNameID == null) throw Http.badRequest("Choose a medication.");
        MedicationRecords.Drug drug = store.drug(drugNameID);
        if (drug == null) throw Http.badRequest("Unknown medication: " + drugNameID + ".");
        Integer drugID = integer(body, "drugID");
        MedicationRecords.Dosage dosage = null;
        if (drugID != null) {
            dosage = store.dosage(drugID);
            if (dosage == null || dosage.drug != drug) {
                throw Http.badRequest("Dosage " + drugID + " is not a form of " + drug.description + ".");
            }
        }
        String status = status(string(body, "medicationStatus"));
        ZonedDateTime started = date(body, "dateStarted");
        ZonedDateTime ended = date(body, "dateEnded");
        checkDates(started, ended);
        store.addMedication(patient.id, drug, dosage, string(body, "drugName"), string(body, "genericName"),
                status, string(body, "route"), started, ended);
        return history(store, r, patient.id);
    }

    /**
     * Stores the patient's edit of one of their medications (a FirmUserCurrentMedicationDTO): dose
     * details, status and dates. Name and drug stay as they are.
     */
    private static Http.Reply updateMedication(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        MedicationRecords.Medication m = ownMedication(store, r, patient);
        JsonObject body = r.jsonObject();
        String status = status(string(body, "medicationStatus"));
        ZonedDateTime started = date(body, "dateStarted");
        ZonedDateTime ended = date(body, "dateEnded");
        checkDates(started, ended);
        store.updateMedication(m, string(body, "strength"), string(body, "units"), string(body, "route"),
                string(body, "dose"), string(body, "doseForm"), string(body, "frequency"), string(body, "indication"),
                status, started, ended);
        return history(store, r, patient.id);
    }

    /** Removes a medication the patient entered (pending the practice's review); a prescribed one stays. */
    private static Http.Reply removeMedication(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        MedicationRecords.Medication m = ownMedication(store, r, patient);
        if (!m.deletableByPatient()) {
            throw Http.badRequest("A medication your provider prescribed can't be removed.");
        }
        store.removeMedication(m);
        return history(store, r, patient.id);
    }

    /** The free text of medications not in the catalogue (the body is the text itself, or a JSON string). */
    private static Http.Reply otherMedications(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        String text = r.bodyText();
        if (text.trim().startsWith("\"")) {
            try {
                text = JsonParser.parseString(text).getAsString();
            } catch (RuntimeException e) {
                throw Http.badRequest("The request body is not valid JSON.");
            }
        }
        store.setOtherMedications(patient.id, text.trim());
        return history(store, r, patient.id);
    }

    /** ?notTakingMedications=true|false: the patient's answer that they take no medications. */
    private static Http.Reply notTakingMedications(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        String flag = r.query("notTakingMedications");
        if (!"true".equals(flag) && !"false".equals(flag)) {
            throw Http.badRequest("notTakingMedications must be true or false.");
        }
        store.setNotTakingMedications(patient.id, Boolean.parseBoolean(flag));
        return new Http.Reply(200, "application/json;charset=UTF-8", new byte[0]);
    }

    private static MedicationRecords.Medication ownMedication(MedicationRecords store, Http.Request r, PracticeData.Patient patient) {
        MedicationRecords.Medication m = store.medication(r.intParam("rxId"));
        if (m == null || m.patientId != patient.id || m.pendingDeletion) {
            throw Http.notFound("Medication " + r.param("rxId"));
        }
        return m;
    }

    // ---------------------------------------------------------------- catalogue

    /** Drug names containing the search string: {"resultSet":{"records":[MedicationResultEntity...]}}. */
    private static Http.Reply searchDrugNames(MedicationRecords store, Http.Request r) {
        String term = r.query("searchString");
        if (term == null) throw Http.badRequest("searchString is required.");
        JsonArray records = new JsonArray();
        for (MedicationRecords.Drug d : store.searchDrugs(term)) {
            records.add(Views.obj("drugNameID", d.drugNameID, "encryptedDrugNameID", "dn" + d.drugNameID,
                    "description", d.description, "genericDrugName", d.genericDrugName,
                    "genericName", d.description.equalsIgnoreCase(d.genericDrugName), "brandName", d.brandName,
                    "rx", d.rx, "OTC", d.otc, "medicalDevice", false,
                    "upgradeableToDispensableDrug", !d.dosages.isEmpty()));
        }
        return Http.Reply.json(Views.obj("resultSet", Views.obj("records", records)));
    }

    /** A drug's dispensable dosages, as the bare array the app reads: [{id, description, route}]. */
    private static Http.Reply dosages(MedicationRecords store, Http.Request r) {
        String id = r.query("drugNameID");
        MedicationRecords.Drug drug;
        try {
            drug = store.drug(Integer.parseInt(id == null ? "" : id.trim()));
        } catch (NumberFormatException e) {
            throw Http.badRequest("'" + id + "' is not a valid drugNameID.");
        }
        if (drug == null) throw Http.notFound("Medication " + id);
        JsonArray out = new JsonArray();
        for (MedicationRecords.Dosage d : drug.dosages) {
            out.add(Views.obj("id", d.id, "description", d.description, "route", d.route));
        }
        return Http.Reply.json(out);
    }

    // ---------------------------------------------------------------- prescriptions and refills

    /**
     * The patient's prescriptions (ERxEntity), sorted by sorting.sortBy - a comma list of
     * rxWrittenBy, dateCreated, drugName - in sorting.sortOrder, and paged. The selector is not read.
     */
    private static Http.Reply prescriptions(MedicationRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        List<MedicationRecords.Prescription> list = new ArrayList<>(store.prescriptions(patient.id));
        Comparator<MedicationRecords.Prescription> order = null;
        String sortBy = r.query("sorting.sortBy");
        for (String field : (sortBy == null || sortBy.isBlank() ? "dateCreated" : sortBy).split(",")) {
            Comparator<MedicationRecords.Prescription> c;
            switch (field.trim()) {
                case "rxWrittenBy":
                    c = Comparator.comparing((MedicationRecords.Prescription p) -> r.data.staff(p.staffId).lastName);
                    break;
                case "dateCreated":
                    c = Comparator.comparing((MedicationRecords.Prescription p) -> p.writtenOn);
                    break;
                case "drugName":
                    c = Comparator.comparing((MedicationRecords.Prescription p) -> p.dosage.drug.description);
                    break;
                default:
                    throw Http.badRequest("Can't sort by " + field.trim() + ".");
            }
            order = order == null ? c : order.thenComparing(c);
        }
        order = order.thenComparingInt(p -> p.id);
        String sortOrder = r.query("sorting.sortOrder");
        if (sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).startsWith("DESC")) order = order.reversed();
        list.sort(order);
        JsonArray out = new JsonArray();
        for (MedicationRecords.Prescription p : Http.page(list, r)) out.add(prescription(r.data, p));
        return Http.Reply.json(out);
    }

    /**
     * A refill request (RequestRefillEntity): the ids of one or more of the patient's prescriptions
     * and an optional note. Stored; the reply is the stored request.
     */
    private static Http.Reply requestRefill(MedicationRecords store, Http.Request r) {
        JsonObject body = r.jsonObject();
        JsonElement list = body.get("prescriptions");
        if (list == null || list.isJsonNull() || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Http.badRequest("Choose at least one medication to refill.");
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            int id;
            try {
                id = Integer.parseInt(e.getAsString().trim());
            } catch (RuntimeException ex) {
                throw Http.badRequest("'" + e + "' is not a valid prescription id.");
            }
            MedicationRecords.Prescription p = store.prescription(id);
            if (p == null || p.patientId != r.patient.id) throw Http.badRequest("No such prescription: " + id + ".");
            if (!ids.contains(id)) ids.add(id);
        }
        String note = string(body, "note");
        MedicationRecords.RefillRequest req = store.addRefillRequest(r.patient.id, ids,
                note == null || note.isBlank() ? null : note.trim());
        return Http.Reply.json(Views.obj("id", req.id, "prescriptions", new ArrayList<Object>(req.prescriptionIds),
                "note", req.note, "dateRequested", Views.date(req.dateRequested), "status", req.status));
    }

    // ---------------------------------------------------------------- views

    /** A FirmUserCurrentMedicationDTO; a prescribed one carries its prescription as "rx". */
    static JsonObject medication(PracticeData data, MedicationRecords.Medication m) {
        MedicationRecords.Prescription p = m.prescription;
        JsonObject rx = p == null ? null : Views.obj("id", p.id, "drugName", p.dosage.description,
                "drugNameID", p.dosage.drug.drugNameID, "drugID", p.dosage.id, "strength", p.dosage.strength,
                "units", p.dosage.strengthUnit, "route", p.dosage.route, "doseForm", p.dosage.doseForm,
                "packageType", p.dosage.packageType, "genericName", p.dosage.drug.genericDrugName,
                "pendingDeletion", false);
        return Views.obj("id", m.id, "encryptedId", null, "pendingDeletion", m.pendingDeletion,
                "drugNameID", m.drugNameID, "drugID", m.drugID, "drugName", m.drugName,
                "medicationStatus", m.status, "strength", m.strength, "units", m.units, "route", m.route,
                "dose", m.dose, "frequency", m.frequency, "indication", m.indication, "location", null,
                "doseForm", m.doseForm, "packageType", m.packageType, "packageSize", null, "packageSizeUnits", null,
                "dateStarted", Views.date(m.dateStarted), "dateEnded", Views.date(m.dateEnded),
                "duringVisit", p != null, "genericName", m.genericName, "deletableByPatient", m.deletableByPatient(),
                "rx", rx);
    }

    /** An ERxEntity: the prescription, its dispensable drug, its writer and the pharmacy it went to. */
    static JsonObject prescription(PracticeData data, MedicationRecords.Prescription p) {
        MedicationRecords.Dosage d = p.dosage;
        JsonObject drug = Views.obj("ID", d.id, "description", d.description, "doseForm", d.doseForm,
                "genericDrugName", d.drug.genericDrugName, "genericName", d.drug.description.equalsIgnoreCase(d.drug.genericDrugName),
                "maxRefill", p.maxRefill, "name", d.drug.description, "route", d.route, "statusCode", "ACTIVE",
                "strength", d.strength, "strengthUnit", d.strengthUnit);
        JsonObject rx = Views.obj("id", p.id, "drugName", d.description, "quantity", p.quantity,
                "refills", p.refills, "sig", p.sig, "comments", null, "controlledSubstance", false, "useGeneric", true);
        JsonObject erx = Views.obj("id", p.id * 10 + 1, "rx", rx,
                "ssPharmacy", Views.obj("storeName", p.pharmacyName, "refillEnabled", true, "mailOrder", false));
        return Views.obj("id", p.id, "drugName", d.description, "quantity", p.quantity,
                "quantityQualifier", p.quantityQualifier, "refills", p.refills, "sig", p.sig, "comments", null,
                "controlledSubstance", false, "useGeneric", true, "writtenOnDate", Views.date(p.writtenOn),
                "writtenBy", Views.physician(data.staff(p.staffId)), "dispensableDrug", drug, "erx", erx);
    }

    // ---------------------------------------------------------------- helpers

    private static String status(String sent) {
        if (sent == null || sent.isBlank()) return "ACTIVE";
        String s = sent.trim().toUpperCase(Locale.ROOT);
        if (!STATUSES.contains(s)) throw Http.badRequest("Unknown medication status: " + sent + ".");
        return s;
    }

    private static void checkDates(ZonedDateTime started, ZonedDateTime ended) {
        if (started != null && ended != null && ended.isBefore(started)) {
            throw Http.badRequest("The end date can't come before the start date.");
        }
    }

    /** A date in the app's format (yyyy-MM-dd'T'HH:mm:ss.SSSZ); null when absent or blank. */
    private static ZonedDateTime date(JsonObject o, String key) {
        String s = string(o, key);
        if (s == null || s.isBlank()) return null;
        try {
            return ZonedDateTime.parse(s.trim(), Views.DATE);
        } catch (DateTimeParseException e) {
            throw Http.badRequest("'" + s + "' is not a valid " + key + ".");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw Http.badRequest("'" + key + "' must be text.");
        return e.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? p.getAsInt() : Integer.parseInt(p.getAsString().trim());
        } catch (RuntimeException ex) {
            throw Http.badRequest("'" + key + "' must be a number.");
        }
    }
}
