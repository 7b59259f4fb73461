package com.draveno.patientportal.core.enums;

/**
 * Kind of drug formulary status: code is the numeric code as text (preferred levels carry their
 * own), abbreviation and message are the short and full texts.
 */
public enum FormularyStatusType {
    UNKNOWN("-1", "?", "Unknown"),
    NOT_REIMBURSABLE("0", "NR", "Not Reimbursable"),
    NON_FORMULARLY("1", "NF", "Non-Formulary"),
    ON_FORMULARY("2", "OF", "On Formulary"),
    PREFERRED_LEVEL("3", "PL", "Preferred Level");

    private final String code;
    private final String abbreviation;
    private final String message;

    FormularyStatusType(String code, String abbreviation, String message) {
        this.code = code;
        this.abbreviation = abbreviation;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getMessage() {
        return message;
    }

    /** On formulary, at any preferred level or not, means covered. */
    public static boolean isCovered(FormularyStatusType type) {
        return type == ON_FORMULARY || type == PREFERRED_LEVEL;
    }

    public static boolean isNotReimbersableOrNonFormulary(FormularyStatusType type) {
        return type == NOT_REIMBURSABLE || type == NON_FORMULARLY;
    }

    public static boolean isPreferred(FormularyStatusType type) {
        return type == PREFERRED_LEVEL;
    }
}
