/*
 * Enum of four condition constants, each storing a string equal to its own name; fromValue turns a
 * string back into a constant by a linear scan, and value() returns the string.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlOcularUnderlyingConditionDef {

    PROSTHESIS("PROSTHESIS"),
    BALANCE_LENS("BALANCE_LENS"),
    NO_LENS("NO_LENS"),
    NOT_RECORDED("NOT_RECORDED");
    private final String value;

    XmlOcularUnderlyingConditionDef(String v) {
        value = v;
    }

    public static XmlOcularUnderlyingConditionDef fromValue(String v) {
        if (v != null) {
            for (XmlOcularUnderlyingConditionDef c: XmlOcularUnderlyingConditionDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        // Null or unmatched input ends here: fromValue("no_lens") throws because the match is
        // case-sensitive, while fromValue("NO_LENS") returns NO_LENS.
        throw new IllegalArgumentException(v);
    }

    public String value() {
        return value;
    }

}
