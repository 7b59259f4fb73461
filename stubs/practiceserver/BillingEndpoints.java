// Stand-in for the practice's server: the billing endpoints - the patient's balance and the balances
// by business unit, the billing statements and a statement's PDF, the cards on file (list, remove,
// store a new one), the payment configuration for Adyen's components, and the payments, which the
// payment processor answers - served from BillingRecords. The processor is a billing service: it
// refuses every payment and every new card unless a test sets BillingRecords.approvePayments; an
// approved card is read with the processor's key (adyen.CheckoutServer.decrypt) and stored.
package practiceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static practiceserver.Http.Access.PATIENT;

final class BillingEndpoints {

    /**
     * Every route below starts with this prefix, so a request path reads e.g.
     * /ema/ws/v3/patient/payment.
     */
    private static final String V3 = "/ema/ws/v3";
    /** A test client key of the practice's Adyen account ("test_" and 32 letters or digits). */
    static final String CLIENT_KEY = adyen.CheckoutServer.CLIENT_KEY;

    /**
     * Only static members, so the class is never instantiated.
     */
    private BillingEndpoints() {
    }

    /**
     * Each route ties a method, a path template and PATIENT access to a handler. The records are
     * read once and captured by every lambda, so all handlers share one BillingRecords. The {id},
     * {patientId} and {cardId} placeholders are read back with r.param and r.intParam.
     */
    static void register(PracticeServer s) {
        BillingRecords records = s.billing();
        s.route("GET", V3 + "/patientPortal/account/balance", PATIENT, r -> balance(records, r));
        s.route("GET", V3 + "/patientFinancials/balance", PATIENT, r -> businessUnitBalances(records, r));
        s.route("GET", V3 + "/patientPortal/account/statements", PATIENT, r -> statements(records, r));
        s.route("GET", V3 + "/patientPortal/account/statement/{id}/pdf", PATIENT, r -> statementPdf(records, r));
        s.route("GET", V3 + "/kiosk/card-on-file/patient/{patientId}", PATIENT, r -> cards(records, r));
        s.route("DELETE", V3 + "/kiosk/card-on-file/{cardId}", PATIENT, r -> removeCard(records, r));
        s.route("POST", V3 + "/payfacTokenizedSession/tokenize/card", PATIENT, r -> tokenizeCard(records, r));
        s.route("GET", V3 + "/patient/payment/configuration", PATIENT, r -> paymentConfiguration());
        // The two payment routes share one handler: false expects a new card's encrypted number,
        // true a card on file by its payfacCardOnFileId.
        s.route("POST", V3 + "/patient/payment", PATIENT, r -> pay(records, r, false));
        s.route("POST", V3 + "/patient/payment/token", PATIENT, r -> pay(records, r, true));
    }

    // ---------------------------------------------------------------- balances

    private static Http.Reply balance(BillingRecords records, Http.Request r) {
        // The reply is one object with a single balance field, looked up by the signed-in
        // patient's id.
        return Http.Reply.json(Views.obj("balance", records.balance(r.patient.id)));
    }

    /** Every business unit the patient has an account with, owing or not (BusinessUnitBalance). */
    private static Http.Reply businessUnitBalances(BillingRecords records, Http.Request r) {
        // Each business unit becomes one element, and its id and title sit inside the nested
        // taxpayerIdentificationNumber object.
        JsonArray out = new JsonArray();
        for (BillingRecords.BusinessUnit b : records.businessUnits(r.patient.id)) {
            // The active flag is true for every unit.
            out.add(Views.obj("patientId", r.patient.id, "outstandingBalance", b.outstanding,
                    "taxpayerIdentificationNumber", Views.obj("title", b.title, "billingType", b.billingType,
                            "active", true, "id", b.id)));
        }
        return Http.Reply.json(out);
    }

    // ---------------------------------------------------------------- statements

    private static Http.Reply statements(BillingRecords records, Http.Request r) {
        // A client may sort by either key; without one the list sorts by statementDate.
        Map<String, Comparator<BillingRecords.Statement>> sorts = new HashMap<>();
        sorts.put("statementDate", Comparator.comparing((BillingRecords.Statement s) -> s.date));
        sorts.put("totalPatientDue", Comparator.comparingDouble(s -> s.totalDue));
        JsonArray out = new JsonArray();
        // The whole list is sorted first and only then paged.
        for (BillingRecords.Statement s : Http.page(Http.sort(records.statements(r.patient.id), r, sorts, "statementDate"), r)) {
            // The id goes out as a string, and objectLockVersion and status hold the same values
            // for every statement.
            out.add(Views.obj("id", String.valueOf(s.id), "statementNumber", s.number,
                    "statementDate", Views.date(s.date), "totalPatientDue", s.totalDue,
                    "oldestAgingBalance", s.oldestAging, "objectLockVersion", "1", "status", "SENT"));
        }
        return Http.Reply.json(out);
    }

    private static Http.Reply statementPdf(BillingRecords records, Http.Request r) {
        // A missing statement and another patient's statement raise the same not-found, so the
        // reply does not tell them apart.
        BillingRecords.Statement s = records.statement(r.intParam("id"));
        if (s == null || s.patientId != r.patient.id) throw Http.notFound("Statement " + r.param("id"));
        List<String> lines = new ArrayList<>();
        // The statement's first line stays on top as its heading. A blank line, the patient's name
        // with the statement date, and another blank line follow, then the rest of its lines. This
        // needs at least one line, since get(0) throws on an empty list.
        lines.add(s.lines.get(0));
        lines.add("");
        lines.add("Patient: " + r.patient.firstName + " " + r.patient.lastName + "   Statement date: "
                + s.date.toLocalDate());
        lines.add("");
        lines.addAll(s.lines.subList(1, s.lines.size()));
        // The assembled lines are rendered as a document and sent as raw bytes with the PDF
        // content type.
        return Http.Reply.bytes("application/pdf", Documents.pdf(lines));
    }

    // ---------------------------------------------------------------- cards on file

    private static Http.Reply cards(BillingRecords records, Http.Request r) {
        PracticeData.Patient p = r.ownPatient("patientId");
        // Expiry is worked out against New York time on each request, so the same card can show as
        // expired on a later call without any stored change.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/New_York"));
        Map<String, Comparator<BillingRecords.Card>> sorts = new HashMap<>();
        sorts.put("dateCreated", Comparator.comparing((BillingRecords.Card c) -> c.created));
        sorts.put("id", Comparator.comparingInt(c -> c.id));
        JsonArray out = new JsonArray();
        // Cards are sorted by dateCreated unless the client asks for id, and are then paged like
        // the statements.
        for (BillingRecords.Card c : Http.page(Http.sort(records.cards(p.id), r, sorts, "dateCreated"), r)) {
            // supportedShopperInteractions and type hold the same values for every card.
            out.add(Views.obj("id", c.id, "name", c.name, "brand", c.brand, "lastFour", c.lastFour,
                    "expiryMonth", c.expiryMonth, "expiryYear", c.expiryYear, "expired", c.expired(now),
                    "cardLinkedToAutoPay", c.autoPay, "cardLinkedToPaymentPlan", c.paymentPlan,
                    "supportedShopperInteractions", List.of("Ecommerce", "ContAuth"), "type", "scheme"));
        }
        return Http.Reply.json(out);
    }

    private static Http.Reply removeCard(BillingRecords records, Http.Request r) {
        BillingRecords.Card c = records.card(r.intParam("cardId"));
        // An unknown card and another patient's card both raise the same not-found.
        if (c == null || c.patientId != r.patient.id) throw Http.notFound("Card " + r.param("cardId"));
        // The card is checked before removal, so a card paying an autopay or a payment plan is
        // refused with 409 and stays on file.
        if (c.autoPay || c.paymentPlan) {
            throw new Http.Failure(409, "cardInUse", "This card pays your autopay or payment plan and cannot be removed.");
        }
        // The reply echoes the removed card's id.
        records.removeCard(c);
        return Http.Reply.json(Views.obj("success", true, "id", c.id));
    }

    /** A new card (CardTokenInfo): recorded, and stored only when the processor approves it. */
    private static Http.Reply tokenizeCard(BillingRecords records, Http.Request r) {
        // The patientId in the body must name the signed-in patient, either by numeric id or by
        // encrypted id; see own.
        JsonObject body = r.jsonObject();
        if (!own(r, text(body, "patientId"))) {
            throw new Http.Failure(403, "accessDenied", "You may not store a card for another patient.");
        }
        if (text(body, "encryptedCardNumber").isEmpty()) throw Http.badRequest("encryptedCardNumber is required.");
        // The attempt is recorded before the approval check, so refused cards are recorded too.
        records.tokenize(r.patient.id, text(body, "cardHolderName"), text(body, "encryptedCardNumber"));
        // When payments are not approved, the reply is REFUSED and none of the card fields are
        // decrypted.
        if (!records.approvePayments) {
            return Http.Reply.json(Views.obj("receivedToken", false, "status", "REFUSED",
                    "message", "The payment processor could not verify this card."));
        }
        String number;
        String month;
        String year;
        try {
            // Each field is decrypted on its own and parsed as a JSON object, and one key is read
            // from it: number, expiryMonth or expiryYear. A decryption error, a body that is not a
            // JSON object or a missing key throws here. The RuntimeException branch covers Gson's
            // parse errors and the null from get.
            number = JsonParser.parseString(adyen.CheckoutServer.decrypt(text(body, "encryptedCardNumber"))).getAsJsonObject().get("number").getAsString();
            month = JsonParser.parseString(adyen.CheckoutServer.decrypt(text(body, "encryptedExpiryMonth"))).getAsJsonObject().get("expiryMonth").getAsString();
            year = JsonParser.parseString(adyen.CheckoutServer.decrypt(text(body, "encryptedExpiryYear"))).getAsJsonObject().get("expiryYear").getAsString();
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw Http.badRequest("The card's fields could not be read: " + e.getMessage());
        }
        // The card is stored only after all three fields have been read.
        records.addCard(r.patient.id, number, month, year);
        return Http.Reply.json(Views.obj("receivedToken", true, "status", "AUTHORISED", "message", "Card saved."));
    }

    // ---------------------------------------------------------------- payments

    /** EmaPaymentConfiguration: Adyen's test environment with card payments in US dollars. */
    private static Http.Reply paymentConfiguration() {
        // The request is ignored: every patient gets the same test-environment configuration, with
        // card payments in US dollars and the four listed brands.
        return Http.Reply.json(Views.obj("environment", "TEST", "countryCode", "US", "currencyCode", "USD",
                "clientKey", CLIENT_KEY, "paymentMethods", List.of(Views.obj("type", "scheme", "name", "Credit Card",
                        "brands", List.of("visa", "mc", "amex", "discover")))));
    }

    /**
     * An EmaPayment, with a card on file (storedCard) or a new card's encrypted fields, answered by
     * the processor as an EmaPaymentResponse: FAILED (refused) unless a test approves payments.
     */
    private static Http.Reply pay(BillingRecords records, Http.Request r, boolean storedCard) {
        // Checks run in this order: ownership, business unit, amount, card. Only after all of them
        // pass is the payment recorded.
        JsonObject body = r.jsonObject();
        if (!own(r, text(body, "patientId"))) {
            throw new Http.Failure(403, "accessDenied", "You may not pay for another patient.");
        }
        String businessUnitId = text(body, "businessUnitId");
        // The id is compared as text, so "12" matches business unit 12. A unit belonging only to
        // another patient is rejected as unknown.
        if (records.businessUnits(r.patient.id).stream().noneMatch(b -> String.valueOf(b.id).equals(businessUnitId))) {
            throw Http.badRequest("Unknown business unit '" + businessUnitId + "'.");
        }
        // The amount is the sum over the payments array: [{"amount":20},{"amount":15.5}] gives
        // 35.5. A missing or non-array payments value leaves it at 0.
        double amount = 0;
        JsonElement list = body.get("payments");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) amount += e.getAsJsonObject().get("amount").getAsDouble();
        }
        // A total of zero or less is rejected before any card is looked up.
        if (amount <= 0) throw Http.badRequest("The payment amount must be greater than zero.");
        Integer cardId = null;
        if (storedCard) {
            // A missing or null payfacCardOnFileId, an unknown card and another patient's card all
            // give the same 400. cardId stays null for a new card.
            JsonElement id = body.get("payfacCardOnFileId");
            BillingRecords.Card c = id == null || id.isJsonNull() ? null : records.card(id.getAsInt());
            if (c == null || c.patientId != r.patient.id) throw Http.badRequest("Unknown card on file.");
            cardId = c.id;
        } else if (text(body, "encryptedCardNumber").isEmpty()) {
            throw Http.badRequest("encryptedCardNumber is required.");
        }
        // A blank appointmentId is passed on as null.
        String appointmentId = text(body, "appointmentId");
        BillingRecords.Payment p = records.pay(r.patient.id, businessUnitId, amount, cardId,
                appointmentId.isEmpty() ? null : appointmentId);
        // Only status ACCEPTED counts as success. A decline reports amount 0.0 but keeps
        // originalAmount, e.g. 35.5. transactionId is "TX-" plus the payment id, and receivedToken
        // mirrors which route was called.
        boolean accepted = p.status.equals("ACCEPTED");
        return Http.Reply.json(Views.obj("status", p.status, "success", accepted,
                "message", accepted ? null : "Your payment was declined by the card issuer.",
                "transactionId", "TX-" + p.id, "partialAuth", false, "amount", accepted ? amount : 0.0,
                "originalAmount", amount, "receivedToken", storedCard));
    }

    /**
     * Patient 1001 matches "1001" or the patient's encrypted id; any other text does not match.
     */
    private static boolean own(Http.Request r, String patientId) {
        return patientId.equals(String.valueOf(r.patient.id)) || patientId.equals(r.patient.encryptedId);
    }

    /**
     * An absent key and a JSON null both read as the empty string. Other values are read as text
     * and trimmed, so " 1001 " matches patient 1001 in own.
     */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
