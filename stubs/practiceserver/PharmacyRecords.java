// Stand-in for the practice's server: the in-memory store of patients' pharmacies and the
// Surescripts pharmacy directory (mail-order and retail stores, by NCPDP id), seeded for Jane Smith
// (1001), and what the app sends: added, edited and removed pharmacies and the patient's default.
package practiceserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Pharmacies per patient. Every method is synchronized, like PracticeData. */
public final class PharmacyRecords {

    /** A store of the Surescripts directory. */
    public static final class DirectoryEntry {
        public final String ncpdpid;
        public final String storeName;
        public final String addressLine1;
        public final String addressLine2;
        public final String city;
        public final String state;
        public final String zip;
        public final String phonePrimary;
        public final String fax;
        public final boolean mailOrder;

        DirectoryEntry(String ncpdpid, String storeName, String addressLine1, String addressLine2, String city,
                       String state, String zip, String phonePrimary, String fax, boolean mailOrder) {
            this.ncpdpid = ncpdpid;
            this.storeName = storeName;
            this.addressLine1 = addressLine1;
            this.addressLine2 = addressLine2;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.phonePrimary = phonePrimary;
            this.fax = fax;
            this.mailOrder = mailOrder;
        }
    }

    /** One of a patient's pharmacies: SURESCRIPTS (from the directory, by ncpdpid) or MANUAL. */
    public static final class Pharmacy {
        public final int id;
        public final int patientId;
        public String pharmacyType;
        public String ncpdpid;
        public String name;
        public boolean useDefault;
        public String phoneNumber;
        public String faxNumber;
        public String street1;
        public String street2;
        public String city;
        public String state;
        public String zipcode;
        public String country;

        Pharmacy(int id, int patientId) {
            this.id = id;
            this.patientId = patientId;
        }
    }

    public final List<DirectoryEntry> directory = List.of(
            new DirectoryEntry("3112345", "CareRx Mail Service", "1 Commerce Way", "Building 2", "Columbus",
                    "OH", "43215", "(800) 555-0190", "(800) 555-0191", true),
            new DirectoryEntry("3123456", "HomeDelivery Rx Mail Pharmacy", "400 Logistics Parkway", "Suite 300",
                    "Dallas", "TX", "75201", "(800) 555-0120", "(800) 555-0121", true),
            new DirectoryEntry("3134567", "Pillbox Mail Pharmacy", "88 Desert Road", "Unit 5", "Tempe",
                    "AZ", "85281", "(800) 555-0130", "(800) 555-0131", true),
            new DirectoryEntry("3145678", "Springfield Family Pharmacy", "250 Morris Avenue", "Store 14", "Springfield",
                    "NJ", "07081", "(973) 555-0161", "(973) 555-0162", false));

    private final List<Pharmacy> pharmacies = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(6101);

    PharmacyRecords() {
        Pharmacy local = new Pharmacy(6001, 1001);
        local.pharmacyType = "MANUAL";
        local.name = "Springfield Family Pharmacy";
        local.useDefault = true;
        local.phoneNumber = "(973) 555-0161";
        local.faxNumber = "(973) 555-0162";
        local.street1 = "250 Morris Avenue";
        local.city = "Springfield";
        local.state = "NJ";
        local.zipcode = "07081";
        local.country = "United States of America";
        pharmacies.add(local);
        pharmacies.add(fromDirectory(new Pharmacy(6002, 1001), directory.get(0)));
    }

    public synchronized List<Pharmacy> pharmacies(int patientId) {
        List<Pharmacy> out = new ArrayList<>();
        for (Pharmacy p : pharmacies) if (p.patientId == patientId) out.add(p);
        return out;
    }

    public synchronized Pharmacy pharmacy(int id) {
        for (Pharmacy p : pharmacies) if (p.id == id) return p;
        return null;
    }

    public synchronized DirectoryEntry entry(String ncpdpid) {
        for (DirectoryEntry e : directory) if (e.ncpdpid.equalsIgnoreCase(ncpdpid)) return e;
        return null;
    }

    /** A new pharmacy of the patient, from the directory when an entry is given. */
    public synchronized Pharmacy add(int patientId, DirectoryEntry entry) {
        Pharmacy p = new Pharmacy(nextId.getAndIncrement(), patientId);
        if (entry != null) fromDirectory(p, entry);
        pharmacies.add(p);
        return p;
    }

    public synchronized void remove(Pharmacy p) {
        pharmacies.remove(p);
    }

    /** Makes the pharmacy the patient's only default. */
    public synchronized void makeDefault(Pharmacy p) {
        for (Pharmacy other : pharmacies) if (other.patientId == p.patientId) other.useDefault = other == p;
    }

    /** A phone or fax number in the one form the store keeps, (973) 555-0161; other numbers stay as sent. */
    static String phone(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() == 10
                ? "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6) : number;
    }

    private static Pharmacy fromDirectory(Pharmacy p, DirectoryEntry e) {
        p.pharmacyType = "SURESCRIPTS";
        p.ncpdpid = e.ncpdpid;
        p.name = e.storeName;
        p.phoneNumber = e.phonePrimary;
        p.faxNumber = e.fax;
        p.street1 = e.addressLine1;
        p.street2 = e.addressLine2;
        p.city = e.city;
        p.state = e.state;
        p.zipcode = e.zip;
        p.country = "United States of America";
        return p;
    }
}
