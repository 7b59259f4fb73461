/*
 * Defines ten wear-schedule constants whose text equals their names, convertible both ways through
 * value() and fromValue.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensWearScheduleDef {

    AS_NEEDED("AS_NEEDED"),
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    TWO_WEEKS("TWO_WEEKS"),
    MONTHLY("MONTHLY"),
    ANNUALLY("ANNUALLY"),
    DIAGNOSTIC_LENSES("DIAGNOSTIC_LENSES"),
    EXTENDED("EXTENDED"),
    RELIABLE("RELIABLE"),
    /**
     * Texts such as "DAILY" and "AS_NEEDED" also appear in XmlContactLensReplenishmentDef, but
     * fromValue here returns only this enum's constants.
     */
    SEE_SPECIAL_INSTRUCTIONS("SEE_SPECIAL_INSTRUCTIONS");
    private final String value;

    XmlContactLensWearScheduleDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Throws IllegalArgumentException, with the given string as its message, for null or any text
     * not equal to one of the ten values.
     */
    public static XmlContactLensWearScheduleDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensWearScheduleDef c : XmlContactLensWearScheduleDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
