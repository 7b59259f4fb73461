// Stand-in for the practice's server: the store of its billing - the business units a patient owes,
// the billing statements with their PDF text, the cards on file, and the payment processor's answers
// (the cards and payments the app sent) - seeded for Jane Smith (1001). The payment processor is a
// billing service: it refuses every payment unless a test sets approvePayments.
package practiceserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Billing records by patient. Every method is synchronized: the server handles requests on several
 * threads.
 */
public final class BillingRecords {

    /** A business unit of the practice (it bills on its own) and what the patient owes it. */
    public static final class BusinessUnit {
        public final int id;
        public final int patientId;
        public final String title;
        public final String billingType;
        public double outstanding;

        BusinessUnit(int id, int patientId, String title, String billingType, double outstanding) {
            this.id = id;
            this.patientId = patientId;
            this.title = title;
            this.billingType = billingType;
            this.outstanding = outstanding;
        }
    }

    /** A statement sent to the patient; oldestAging is an AgeBalances name (CURRENT, OVER_30 ...). */
    public static final class Statement {
        public final int id;
        public final int patientId;
        public final String number;
        public final ZonedDateTime date;
        public final double totalDue;
        public final String oldestAging;
        public final List<String> lines;

        Statement(int id, int patientId, String number, ZonedDateTime date, double totalDue, String oldestAging,
                  List<String> lines) {
            this.id = id;
            this.patientId = patientId;
            this.number = number;
            this.date = date;
            this.totalDue = totalDue;
            this.oldestAging = oldestAging;
            this.lines = lines;
        }
    }

    /** A card on file; a card linked to autopay or a payment plan cannot be removed in the app. */
    public static final class Card {
        public final int id;
        public final int patientId;
        public final String name;
        public final String brand;
        public final String lastFour;
        public final String expiryMonth;
        public final String expiryYear;
        public final boolean autoPay;
        public final boolean paymentPlan;
        public final ZonedDateTime created;

        Card(int id, int patientId, String name, String brand, String lastFour, String expiryMonth,
             String expiryYear, boolean autoPay, boolean paymentPlan, ZonedDateTime created) {
            this.id = id;
            this.patientId = patientId;
            this.name = name;
            this.brand = brand;
            this.lastFour = lastFour;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.autoPay = autoPay;
            this.paymentPlan = paymentPlan;
            this.created = created;
        }

        boolean expired(ZonedDateTime now) {
            int year = Integer.parseInt(expiryYear);
            int month = Integer.parseInt(expiryMonth);
            return year < now.getYear() || (year == now.getYear() && month < now.getMonthValue());
        }
    }

    /** A payment the app sent and the processor's answer (ACCEPTED or FAILED). */
    public static final class Payment {
        public final int id;
        public final int patientId;
        public final String businessUnitId;
        public final double amount;
        public final Integer cardOnFileId;
        public final String appointmentId;
        public final String status;

        Payment(int id, int patientId, String businessUnitId, double amount, Integer cardOnFileId,
                String appointmentId, String status) {
            this.id = id;
            this.patientId = patientId;
            this.businessUnitId = businessUnitId;
            this.amount = amount;
            this.cardOnFileId = cardOnFileId;
            this.appointmentId = appointmentId;
            this.status = status;
        }
    }

    /**
     * A card the app sent to be stored: its holder and encrypted number, whatever the processor answered.
     */
    public static final class Tokenization {
        public final int patientId;
        public final String cardHolderName;
        public final String encryptedCardNumber;

        Tokenization(int patientId, String cardHolderName, String encryptedCardNumber) {
            this.patientId = patientId;
            this.cardHolderName = cardHolderName;
            this.encryptedCardNumber = encryptedCardNumber;
        }
    }

    /**
     * The payment processor's answer to a payment: false (the default) refuses every payment; only a
     * test sets it to true, to see a payment accepted.
     */
    public volatile boolean approvePayments;

    private final List<BusinessUnit> businessUnits = new ArrayList<>();
    private final List<Statement> statements = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private final List<Tokenization> tokenizations = new ArrayList<>();
    private int nextPaymentId = 9801;
    private int nextCardId = 7801;

    public BillingRecords() {
        seed(ZonedDateTime.now(ZoneId.of("America/New_York")));
    }

    // ---------------------------------------------------------------- seed

    private void seed(ZonedDateTime now) {
        int jane = 1001;
        businessUnits.add(new BusinessUnit(31, jane, "Riverside Dermatology", "PROFESSIONAL", 145.50));
        businessUnits.add(new BusinessUnit(32, jane, "Riverside Cosmetic Center", "COSMETIC", 60.00));
        businessUnits.add(new BusinessUnit(33, jane, "Riverside Dermatopathology", "PROFESSIONAL", 0.00));

        ZonedDateTime may = now.minusDays(12).withHour(9).withMinute(0).withSecond(0).withNano(0);
        ZonedDateTime april = may.minusDays(30);
        ZonedDateTime january = may.minusDays(120);
        statements.add(new Statement(8801, jane, "ST-1001-0003", may, 205.50, "CURRENT", List.of(
                "Riverside Dermatology - Patient statement ST-1001-0003",
                "Office visit, established patient (99213): 145.50 patient responsibility",
                "Chemical peel, cosmetic: 60.00",
                "Total due: $205.50")));
        statements.add(new Statement(8802, jane, "ST-1001-0002", april, 145.50, "OVER_30", List.of(
                "Riverside Dermatology - Patient statement ST-1001-0002",
                "Office visit, established patient (99213): 145.50 patient responsibility",
                "Total due: $145.50")));
        statements.add(new Statement(8803, jane, "ST-1001-0001", january, 40.00, "OVER_90", List.of(
                "Riverside Dermatology - Patient statement ST-1001-0001",
                "Shave biopsy, left forearm (11300): 40.00 patient responsibility",
                "Total due: $40.00")));

        cards.add(new Card(7701, jane, "Visa", "visa", "1111", "03", String.valueOf(now.getYear() + 3),
                false, false, now.minusMonths(8)));
        cards.add(new Card(7702, jane, "Mastercard", "mc", "4444", "11", String.valueOf(now.getYear() - 1),
                false, false, now.minusYears(3)));
        cards.add(new Card(7703, jane, "American Express", "amex", "8431", "08", String.valueOf(now.getYear() + 2),
                true, false, now.minusYears(1)));
    }

    // ---------------------------------------------------------------- access

    public synchronized List<BusinessUnit> businessUnits(int patientId) {
        List<BusinessUnit> out = new ArrayList<>();
        for (BusinessUnit b : businessUnits) if (b.patientId == patientId) out.add(b);
        return out;
    }

    /** What the patient owes in all. */
    public synchronized double balance(int patientId) {
        double total = 0;
        for (BusinessUnit b : businessUnits) if (b.patientId == patientId) total += b.outstanding;
        return total;
    }

    public synchronized List<Statement> statements(int patientId) {
        List<Statement> out = new ArrayList<>();
        for (Statement s : statements) if (s.patientId == patientId) out.add(s);
        return out;
    }

    public synchronized Statement statement(int id) {
        for (Statement s : statements) if (s.id == id) return s;
        return null;
    }

    public synchronized List<Card> cards(int patientId) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.patientId == patientId) out.add(c);
        return out;
    }

    public synchronized Card card(int id) {
        for (Card c : cards) if (c.id == id) return c;
        return null;
    }

    public synchronized void removeCard(Card card) {
        cards.remove(card);
    }

    /** The payments the app sent, in order, with the processor's answers. */
    public synchronized List<Payment> payments() {
        return new ArrayList<>(payments);
    }

    public synchronized List<Tokenization> tokenizations() {
        return new ArrayList<>(tokenizations);
    }

    /** Records a card sent to be stored, whatever the processor answers. */
    synchronized void tokenize(int patientId, String cardHolderName, String encryptedCardNumber) {
        tokenizations.add(new Tokenization(patientId, cardHolderName, encryptedCardNumber));
    }

    /** Stores a card the processor approved, named by its brand, which the number's first digits tell. */
    synchronized Card addCard(int patientId, String number, String expiryMonth, String expiryYear) {
        String brand = adyen.CheckoutServer.brand(number);
        String name = java.util.Map.of("visa", "Visa", "amex", "American Express", "mc", "Mastercard",
                "discover", "Discover").getOrDefault(brand, brand);
        Card card = new Card(nextCardId++, patientId, name, brand, number.substring(number.length() - 4),
                String.format("%02d", Integer.parseInt(expiryMonth)), expiryYear, false, false,
                ZonedDateTime.now(ZoneId.of("America/New_York")));
        cards.add(card);
        return card;
    }

    /**
     * Takes the processor's answer for a payment and records it; an accepted payment lowers what the
     * patient owes the business unit.
     */
    synchronized Payment pay(int patientId, String businessUnitId, double amount, Integer cardOnFileId,
                             String appointmentId) {
        String status = approvePayments ? "ACCEPTED" : "FAILED";
        Payment p = new Payment(nextPaymentId++, patientId, businessUnitId, amount, cardOnFileId, appointmentId, status);
        payments.add(p);
        if (approvePayments) {
            for (BusinessUnit b : businessUnits) {
                if (b.patientId == patientId && String.valueOf(b.id).equals(businessUnitId)) {
                    b.outstanding = Math.max(0, b.outstanding - amount);
                }
            }
        }
        return p;
    }
}
