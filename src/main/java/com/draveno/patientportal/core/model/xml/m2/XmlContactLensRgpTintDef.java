/*
 * Holds nine tint colours, each with text equal to its name. value() reads the text and fromValue
 * maps it back.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensRgpTintDef {

    AQUA("AQUA"),
    BLUE("BLUE"),
    CRYSTAL_BLUE("CRYSTAL_BLUE"),
    MAJESTIC_BLUE("MAJESTIC_BLUE"),
    BROWN("BROWN"),
    GRAY("GRAY"),
    GREEN("GREEN"),
    RED("RED"),
    VIOLET("VIOLET");
    private final String value;

    XmlContactLensRgpTintDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Whole-string equals means "BLUE" returns BLUE and never CRYSTAL_BLUE or MAJESTIC_BLUE. Null
     * and unknown text throw IllegalArgumentException.
     */
    public static XmlContactLensRgpTintDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensRgpTintDef c : XmlContactLensRgpTintDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
