/*
 * Lists ten replenishment constants, each holding its own name as text, converted both ways by
 * value() and fromValue.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensReplenishmentDef {

    DAILY("DAILY"),
    DIAGNOSTIC("DIAGNOSTIC"),
    WEEKLY("WEEKLY"),
    TWO_WEEKS("TWO_WEEKS"),
    MONTHLY("MONTHLY"),
    THREE_MONTHS("THREE_MONTHS"),
    SIX_MONTHS("SIX_MONTHS"),
    ANNUALLY("ANNUALLY"),
    AS_NEEDED("AS_NEEDED"),
    /**
     * Declaration order sets ordinal() and the order values() returns, so inserting a constant
     * shifts later ordinals. fromValue results stay the same because each text is unique.
     */
    SEE_SPECIAL_INSTRUCTIONS("SEE_SPECIAL_INSTRUCTIONS");
    private final String value;

    XmlContactLensReplenishmentDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear scan over the ten constants. Null or unknown text throws IllegalArgumentException
     * instead of returning a default.
     */
    public static XmlContactLensReplenishmentDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensReplenishmentDef c : XmlContactLensReplenishmentDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
