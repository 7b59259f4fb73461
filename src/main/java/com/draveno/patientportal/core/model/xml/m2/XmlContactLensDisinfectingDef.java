/*
 * Lists 17 disinfecting choices, each holding a value string equal to its constant name. value()
 * gives the text out and fromValue turns text back into a constant.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensDisinfectingDef {

    BOSTON_ADVANCE("BOSTON_ADVANCE"),
    BOSTON_ORIGINAL("BOSTON_ORIGINAL"),
    BOSTON_SIMPLUS("BOSTON_SIMPLUS"),
    LOBOB_OPTIMUM("LOBOB_OPTIMUM"),
    UNIQUE_PH("UNIQUE_PH"),
    OPTIFREE_GP("OPTIFREE_GP"),
    OTHER("OTHER"),
    AQUIFY("AQUIFY"),
    BIOTRUE("BIOTRUE"),
    CLEAR_CARE("CLEAR_CARE"),
    NONE("NONE"),
    OPTIFREE("OPTIFREE"),
    PEROXICARE("PEROXICARE"),
    RENU("RENU"),
    SAUFLON("SAUFLON"),
    STORE_BRAND("STORE_BRAND"),
    SEE_SPECIAL_INSTRUCTIONS("SEE_SPECIAL_INSTRUCTIONS");
    private final String value;

    XmlContactLensDisinfectingDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and needs a whole-string match, so text that is
     * only a prefix of another constant's value does not match it. Null skips the loop and, like
     * unmatched text, ends in IllegalArgumentException.
     */
    public static XmlContactLensDisinfectingDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensDisinfectingDef c : XmlContactLensDisinfectingDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
