package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.FormularyStatusType;

import java.util.Objects;

/**
 * The drug formulary status.
 */
public class FormularyStatus implements Comparable<FormularyStatus> {
    /**
     * Shared instances for the fixed codes: 0 is not reimbursable, 1 non-formulary, 2 on
     * formulary, and -1 anything unrecognised. Preferred levels are built per call from codes 3 to
     * 99, so compare statuses with equals, not ==.
     */
    public static final FormularyStatus ON_FORMULARY = new FormularyStatus(FormularyStatusType.ON_FORMULARY,
                                                                           FormularyStatusType.ON_FORMULARY.getCode(), 2);

    public static final FormularyStatus UNKNOWN = new FormularyStatus(FormularyStatusType.UNKNOWN,
                                                                      FormularyStatusType.UNKNOWN.getCode(), -1);

    public static final FormularyStatus NOT_REIMBURSABLE = new FormularyStatus(FormularyStatusType.NOT_REIMBURSABLE,
                                                                               FormularyStatusType.NOT_REIMBURSABLE.getCode(), 0);
    public static final FormularyStatus NON_FORMULARLY = new FormularyStatus(FormularyStatusType.NON_FORMULARLY,
                                                                             FormularyStatusType.NON_FORMULARLY.getCode(), 1);

    /**
     * The code for this formulary status.
     */
    @Expose
    private String code;

    /**
     * The numeric code for this formulary status (used for sorting).
     */
    @Expose
    private int numericCode;

    /**
     * Type of formulary status.
     */
    @Expose
    private FormularyStatusType type;

    /**
     * Creates a new drug formulary status object.
     *
     * @param type        The formulary status type.
     * @param code        The formulary code.
     * @param numericCode The formulary's numeric code.
     */
    private FormularyStatus(FormularyStatusType type, String code, int numericCode) {
        // Every status needs a type because comparison, coverage checks and both status texts read
        // it. The code string itself may be null.
        if (type == null) {
            throw new IllegalArgumentException("FormularyStatusType must be valid.");
        }
        this.type = type;
        this.code = code;
        this.numericCode = numericCode;
    }

    /**
     * Fetches a new drug formulary status based on a provided code.
     *
     * @param code      The provided code.
     * @return The corresponding drug formulary status.
     */
    public static FormularyStatus get(String code) {
        // A null, blank or non-numeric code fails to parse and stays at -1, which maps to UNKNOWN.
        int numericCode = -1;
        try {
            numericCode = Integer.parseInt(code);
        } catch (NumberFormatException ignored) {
            // Not a number: stays -1 and maps to UNKNOWN
        }
        final FormularyStatus status;
        if (numericCode == 0) {
            status = NOT_REIMBURSABLE;
        } else if (numericCode == 1) {
            status = NON_FORMULARLY;
        } else if (numericCode == 2) {
            status = ON_FORMULARY;
        } else if (numericCode > 2 && numericCode < 100) {
            // Codes 3 to 99 become a preferred level that keeps the caller's string. So "03" and
            // "3" both give level 1, but they are not equal.
            status = new FormularyStatus(FormularyStatusType.PREFERRED_LEVEL, code, numericCode);
        } else {
            // Zero and the three fixed codes are handled above. Negative codes and anything from
            // 100 up land here.
            status = UNKNOWN;
        }
        return status;
    }

    /**
     * Matches typeName against FormularyStatusType constant names, ignoring case. A null name, an
     * unmatched name, or a matched type without its own branch gives UNKNOWN. Only PREFERRED_LEVEL
     * uses numericCode, and unlike get it is not range-checked; its code string is the decimal
     * form of the number.
     */
    public static FormularyStatus getStatusForTypeName(String typeName, int numericCode) {
        for (FormularyStatusType ft : FormularyStatusType.values()) {
            if (ft.name().equalsIgnoreCase(typeName)) {
                if (ft.equals(FormularyStatusType.NON_FORMULARLY)) {
                    return NON_FORMULARLY;
                }

                if (ft.equals(FormularyStatusType.NOT_REIMBURSABLE)) {
                    return NOT_REIMBURSABLE;
                }

                if (ft.equals(FormularyStatusType.ON_FORMULARY)) {
                    return ON_FORMULARY;
                }

                if (ft.equals(FormularyStatusType.PREFERRED_LEVEL)) {
                    return new FormularyStatus(FormularyStatusType.PREFERRED_LEVEL, numericCode + "", numericCode);
                }
                return UNKNOWN;
            }
        }
        return UNKNOWN;
    }

    /**
     * Equality covers type, code and numeric code, the same fields hashCode uses. Keep the two in
     * step.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FormularyStatus that = (FormularyStatus) obj;
        return (numericCode == that.numericCode)
            && (type == that.type)
            && Objects.equals(code, that.code);
    }

    /**
     * Gets an abbreviated version of this formulary status.
     *
     * @return The abbreviated status.
     */
    public String getAbbreviatedStatus() {
        // The level is appended with no separator, so numeric code 4 gives the abbreviation
        // followed by "2". getFullStatus puts a space before the level.
        String status = type.getAbbreviation();
        if (isPreferred()) {
            status += getLevel();
        }
        return status;
    }

    /**
     * Gets the code associated with this formulary status.
     *
     * @return The code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the full status of the formulary status.
     *
     * @return The full status.
     */
    public String getFullStatus() {
        String status = "" + type.getMessage();
        if (isPreferred()) {
            status += " " + getLevel();
        }
        return status;
    }

    /**
     * Gets the level of this formulary status.
     *
     * @return The formulary level.
     */
    public int getLevel() {
        // Preferred codes start at 3, so 3 is level 1 and 99 is level 97. Non-preferred statuses
        // report -1.
        return isPreferred() ? (numericCode - 2) : -1;
    }

    /**
     * Gets the numeric code associated with this formulary status.
     *
     * @return The numeric code.
     */
    public int getNumericCode() {
        return numericCode;
    }

    /**
     * Gets the type of this formulary status.
     *
     * @return The type.
     */
    public FormularyStatusType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, code, numericCode);
    }

    /**
     * Checks if this formulary status permits coverage.
     *
     * @return true if coverage is possible for this status.
     */
    public boolean isCovered() {
        return FormularyStatusType.isCovered(getType());
    }

    /**
     * Checks if this formulary status is not-reimbursable or non-formulary.
     *
     * @return true if this status is not-reimbursable or non-formulary.
     */
    public boolean isNotReimbersableOrNonFormulary() {
        return FormularyStatusType.isNotReimbersableOrNonFormulary(getType());
    }

    /**
     * Checks if this drug formulary status is preferred (regardless of level).
     *
     * @return true if this status is preferred.
     */
    public boolean isPreferred() {
        return FormularyStatusType.isPreferred(getType());
    }

    /**
     * Sorts in descending rank. Preferred statuses come before all others, with higher levels
     * first. The rest follow by falling numeric code: on formulary, non-formulary, not
     * reimbursable, unknown. A null argument sorts before this one.
     */
    @Override
    public int compareTo(FormularyStatus another) {
        if (another == null) {
            return 1;
        }

        int st1 = 0;
        int st2 = 0;
        if (isPreferred() && another.isPreferred()) {
            st1 = another.getLevel();
            st2 = getLevel();
        } else if (!isPreferred() && another.isPreferred()) {
            return 1;
        } else if (isPreferred()) {
            return -1;
        } else {
            // Two non-preferred statuses of the same type compare as 0 without looking at their
            // codes.
            if (getType().equals(another.getType())) {
                return 0;
            }

            st1 = another.getNumericCode();
            st2 = getNumericCode();
        }
        // The subtraction is reversed to give descending order. For example, this at level 1
        // against another at level 3 gives 3 - 1 = 2, placing this after.
        return st1 - st2;
    }
}
