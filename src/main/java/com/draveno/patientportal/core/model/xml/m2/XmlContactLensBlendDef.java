/*
 * Fixes three blend levels and maps each to identical text through value() and fromValue.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensBlendDef {

    LIGHT("LIGHT"),
    MEDIUM("MEDIUM"),
    HEAVY("HEAVY");
    private final String value;

    XmlContactLensBlendDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with exact, case-sensitive equals, so "LIGHT" returns LIGHT. Lowercase "light",
     * null or unknown text throws IllegalArgumentException with the input as its message.
     */
    public static XmlContactLensBlendDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensBlendDef c : XmlContactLensBlendDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
