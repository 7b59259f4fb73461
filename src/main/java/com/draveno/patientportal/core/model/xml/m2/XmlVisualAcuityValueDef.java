/*
 * Maps each acuity constant to its string token and back: value() gives the token for a constant,
 * and fromValue resolves a token to its constant, rejecting anything that matches none.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlVisualAcuityValueDef {

    /**
     * For the V_ constants the token drops the underscore after V, so V_20_12_5 carries
     * "V20_12_5"; every other constant's token equals its name, so name() and value() differ only
     * for these.
     */
    V_20_10("V20_10"),
    V_20_12_5("V20_12_5"),
    V_20_15("V20_15"),
    V_20_16("V20_16"),
    V_20_20("V20_20"),
    V_20_25("V20_25"),
    V_20_30("V20_30"),
    V_20_32("V20_32"),
    V_20_40("V20_40"),
    V_20_50("V20_50"),
    V_20_60("V20_60"),
    V_20_63("V20_63"),
    V_20_70("V20_70"),
    V_20_80("V20_80"),
    V_20_100("V20_100"),
    V_20_125("V20_125"),
    V_20_150("V20_150"),
    V_20_160("V20_160"),
    V_20_200("V20_200"),
    V_20_250("V20_250"),
    V_20_300("V20_300"),
    V_20_320("V20_320"),
    V_20_400("V20_400"),
    V_20_500("V20_500"),
    V_20_630("V20_630"),
    V_20_800("V20_800"),
    COUNTING_FINGERS_10("COUNTING_FINGERS_10"),
    COUNTING_FINGERS_9("COUNTING_FINGERS_9"),
    COUNTING_FINGERS_8("COUNTING_FINGERS_8"),
    COUNTING_FINGERS_7("COUNTING_FINGERS_7"),
    COUNTING_FINGERS_6("COUNTING_FINGERS_6"),
    COUNTING_FINGERS_5("COUNTING_FINGERS_5"),
    COUNTING_FINGERS_4("COUNTING_FINGERS_4"),
    COUNTING_FINGERS_3("COUNTING_FINGERS_3"),
    COUNTING_FINGERS_2("COUNTING_FINGERS_2"),
    COUNTING_FINGERS_1("COUNTING_FINGERS_1"),
    HAND_MOTION("HAND_MOTION"),
    LIGHT_PERCEIVE("LIGHT_PERCEIVE"),
    NO_LIGHT_PERCEIVE("NO_LIGHT_PERCEIVE"),
    NI("NI"),
    NONE("NONE"),
    OTHER("OTHER");
    private final String value;

    XmlVisualAcuityValueDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the constant whose token equals v exactly,
     * case included; passing the name "V_20_20" fails because its token is "V20_20", and a null v
     * skips the scan and goes straight to the throw.
     */
    public static XmlVisualAcuityValueDef fromValue(String v) {
        if (v != null) {
            for (XmlVisualAcuityValueDef c : XmlVisualAcuityValueDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        // The exception message is the rejected input itself, so it reads "null" for a null
        // argument.
        throw new IllegalArgumentException(v);
    }

}
