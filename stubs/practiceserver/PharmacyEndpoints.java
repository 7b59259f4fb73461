// Stand-in for the practice's server: the pharmacy endpoints - the patient's pharmacies (list, add,
// edit, remove, make default) and the search of the Surescripts directory - with the JSON view of
// PharmacyDTO and SureScriptPharmacy. The store is PharmacyRecords.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static practiceserver.Http.Access.PATIENT;

final class PharmacyEndpoints {

    private static final String PHARMACIES = "/ema/ws/v3/portal/patient/{patientId}/pharmacy";

    private PharmacyEndpoints() {
    }

    static void register(PracticeServer s) {
        PharmacyRecords p = s.pharmacies();
        s.route("GET", PHARMACIES, PATIENT, r -> list(p, r));
        s.route("POST", PHARMACIES, PATIENT, r -> add(p, r));
        s.route("PUT", PHARMACIES + "/{pharmacyId}", PATIENT, r -> update(p, r));
        s.route("DELETE", PHARMACIES + "/{pharmacyId}", PATIENT, r -> remove(p, r));
        s.route("PUT", PHARMACIES + "/{pharmacyId}/default", PATIENT, r -> makeDefault(p, r));
        s.route("GET", "/ema/ws/v3/pharmacy/surescripts", PATIENT, r -> directory(p, r));
    }

    /** The patient's pharmacies (the selector is not read: the address always comes along). */
    private static Http.Reply list(PharmacyRecords store, Http.Request r) {
        JsonArray out = new JsonArray();
        for (PharmacyRecords.Pharmacy ph : store.pharmacies(r.ownPatient("patientId").id)) out.add(view(ph));
        return Http.Reply.json(out);
    }

    /**
     * Adds a pharmacy: one of the directory by its ncpdpid (its name, address and phone come from
     * there), or one the patient names. 409 when the same directory pharmacy is already listed.
     */
    private static Http.Reply add(PharmacyRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        JsonObject body = r.jsonObject();
        String ncpdpid = string(body, "ncpdpid");
        PharmacyRecords.DirectoryEntry entry = null;
        if (ncpdpid != null) {
            entry = store.entry(ncpdpid);
            if (entry == null) throw Http.badRequest("Unknown pharmacy: " + ncpdpid + ".");
            for (PharmacyRecords.Pharmacy ph : store.pharmacies(patient.id)) {
                if (ncpdpid.equalsIgnoreCase(ph.ncpdpid)) {
                    throw new Http.Failure(409, "alreadyExists", entry.storeName + " is already on your list.");
                }
            }
        } else if (string(body, "name") == null) {
            throw Http.badRequest("A pharmacy needs a name.");
        }
        PharmacyRecords.Pharmacy ph = store.add(patient.id, entry);
        if (entry == null) {
            ph.pharmacyType = "MANUAL";
            edit(ph, body);
        }
        if (bool(body, "useDefault")) store.makeDefault(ph);
        return Http.Reply.json(view(ph));
    }

    /** Stores the patient's edit of a pharmacy: name, phone, fax and address; useDefault true makes it the default. */
    private static Http.Reply update(PharmacyRecords store, Http.Request r) {
        PharmacyRecords.Pharmacy ph = own(store, r);
        JsonObject body = r.jsonObject();
        if (string(body, "name") == null) throw Http.badRequest("A pharmacy needs a name.");
        edit(ph, body);
        if (bool(body, "useDefault")) store.makeDefault(ph);
        return Http.Reply.json(view(ph));
    }

    private static Http.Reply remove(PharmacyRecords store, Http.Request r) {
        PharmacyRecords.Pharmacy ph = own(store, r);
        store.remove(ph);
        return Http.Reply.json(view(ph));
    }

    private static Http.Reply makeDefault(PharmacyRecords store, Http.Request r) {
        PharmacyRecords.Pharmacy ph = own(store, r);
        store.makeDefault(ph);
        return Http.Reply.json(view(ph));
    }

    /**
     * Directory stores that pass the "where" filter (e.g. storeName=='%care%' and mailOrder==true),
     * sorted by sorting.sortBy (storeName, city, state) and sorting.sortOrder.
     */
    private static Http.Reply directory(PharmacyRecords store, Http.Request r) {
        Predicate<Map<String, String>> filter = RecordFilter.parse(r.query("where"));
        List<PharmacyRecords.DirectoryEntry> found = new java.util.ArrayList<>();
        for (PharmacyRecords.DirectoryEntry e : store.directory) {
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("storeName", e.storeName);
            fields.put("city", e.city);
            fields.put("state", e.state);
            fields.put("mailOrder", String.valueOf(e.mailOrder));
            if (filter.test(fields)) found.add(e);
        }
        Map<String, Comparator<PharmacyRecords.DirectoryEntry>> by = new LinkedHashMap<>();
        by.put("storeName", Comparator.comparing(e -> e.storeName));
        by.put("city", Comparator.comparing(e -> e.city));
        by.put("state", Comparator.comparing(e -> e.state));
        JsonArray out = new JsonArray();
        for (PharmacyRecords.DirectoryEntry e : Http.sort(found, r, by, "storeName")) {
            out.add(Views.obj("ncpdpid", e.ncpdpid, "storeName", e.storeName, "addressLine1", e.addressLine1,
                    "addressLine2", e.addressLine2,
                    "city", e.city, "state", e.state, "zip", e.zip, "phonePrimary", e.phonePrimary,
                    "fax", e.fax, "mailOrder", e.mailOrder));
        }
        return Http.Reply.json(out);
    }

    private static PharmacyRecords.Pharmacy own(PharmacyRecords store, Http.Request r) {
        PracticeData.Patient patient = r.ownPatient("patientId");
        PharmacyRecords.Pharmacy ph;
        try {
            ph = store.pharmacy(Integer.parseInt(r.param("pharmacyId")));
        } catch (NumberFormatException e) {
            ph = null;
        }
        if (ph == null || ph.patientId != patient.id) throw Http.notFound("The pharmacy");
        return ph;
    }

    private static void edit(PharmacyRecords.Pharmacy ph, JsonObject body) {
        ph.name = string(body, "name");
        ph.phoneNumber = PharmacyRecords.phone(string(body, "phoneNumber"));
        ph.faxNumber = PharmacyRecords.phone(string(body, "faxNumber"));
        JsonObject a = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address")
                : new JsonObject();
        ph.street1 = string(a, "street1");
        ph.street2 = string(a, "street2");
        ph.city = string(a, "city");
        ph.state = string(a, "state");
        ph.zipcode = string(a, "zipcode");
        ph.country = string(a, "country");
    }

    private static JsonObject view(PharmacyRecords.Pharmacy ph) {
        return Views.obj("id", ph.id, "patientId", ph.patientId, "pharmacyType", ph.pharmacyType,
                "ncpdpid", ph.ncpdpid, "name", ph.name, "useDefault", ph.useDefault,
                "phoneNumber", ph.phoneNumber, "faxNumber", ph.faxNumber,
                "address", Views.obj("street1", ph.street1, "street2", ph.street2, "city", ph.city,
                        "state", ph.state, "zipcode", ph.zipcode, "country", ph.country));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isBlank() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
