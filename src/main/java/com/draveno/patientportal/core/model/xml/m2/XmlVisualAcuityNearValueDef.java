/*
 * Lists near visual acuity codes J1 to J14 plus J1_PLUS, NI, NONE and OTHER. fromValue turns a
 * string value back into its constant and throws IllegalArgumentException for null or unmatched
 * input.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlVisualAcuityNearValueDef {

    /**
     * For the J entries, constant names differ from their values: J_1_PLUS has the value
     * "J1_PLUS". So fromValue("J1_PLUS") works, fromValue("J_1_PLUS") throws, and valueOf takes
     * the opposite form.
     */
    J_1_PLUS("J1_PLUS"),
    J_1("J1"),
    J_2("J2"),
    J_3("J3"),
    J_4("J4"),
    J_5("J5"),
    J_6("J6"),
    J_7("J7"),
    J_8("J8"),
    J_9("J9"),
    J_10("J10"),
    J_11("J11"),
    J_12("J12"),
    J_13("J13"),
    J_14("J14"),
    NI("NI"),
    NONE("NONE"),
    OTHER("OTHER");
    private final String value;

    XmlVisualAcuityNearValueDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static XmlVisualAcuityNearValueDef fromValue(String v) {
        if (v != null) {
            for (XmlVisualAcuityNearValueDef c: XmlVisualAcuityNearValueDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
