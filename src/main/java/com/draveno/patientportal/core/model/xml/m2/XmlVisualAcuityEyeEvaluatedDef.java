/*
 * Lists the eye codes OD, OS and OU, whose string values equal their names. fromValue maps a
 * string back by exact, case-sensitive match, so "od" throws IllegalArgumentException, and so does
 * null.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlVisualAcuityEyeEvaluatedDef {

    OD("OD"),
    OS("OS"),
    OU("OU");
    private final String value;

    XmlVisualAcuityEyeEvaluatedDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static XmlVisualAcuityEyeEvaluatedDef fromValue(String v) {
        if (v != null) {
            for (XmlVisualAcuityEyeEvaluatedDef c: XmlVisualAcuityEyeEvaluatedDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
