/*
 * Combines the prefixes OD and OS with DIST and NEAR into four constants whose value text equals
 * their names, with value() and fromValue converting both ways.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensMonovisionDef {

    OD_DIST("OD_DIST"),
    OD_NEAR("OD_NEAR"),
    OS_DIST("OS_DIST"),
    OS_NEAR("OS_NEAR");
    private final String value;

    XmlContactLensMonovisionDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact, so "OD_DIST" returns OD_DIST but "OD DIST" or null throws
     * IllegalArgumentException.
     */
    public static XmlContactLensMonovisionDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensMonovisionDef c : XmlContactLensMonovisionDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
