/*
 * Defines NONE, OD and OS, each holding its own name as value. fromValue maps that exact text back
 * and throws IllegalArgumentException for null or anything else.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensDot {

    NONE("NONE"),
    OD("OD"),
    OS("OS");
    private final String value;

    XmlContactLensDot(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static XmlContactLensDot fromValue(String v) {
        if (v != null) {
            for (XmlContactLensDot c : XmlContactLensDot.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
