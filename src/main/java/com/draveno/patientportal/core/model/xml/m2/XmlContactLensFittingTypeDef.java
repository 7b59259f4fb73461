/*
 * Names four fitting types with matching text values, and value() and fromValue convert between
 * constant and string.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlContactLensFittingTypeDef {

    NEW("NEW"),
    FOLLOW_UP("FOLLOW_UP"),
    REFIT("REFIT"),
    NONE("NONE");
    private final String value;

    XmlContactLensFittingTypeDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A null or unmatched string, such as lowercase "follow_up", throws IllegalArgumentException
     * rather than falling back to NONE.
     */
    public static XmlContactLensFittingTypeDef fromValue(String v) {
        if (v != null) {
            for (XmlContactLensFittingTypeDef c : XmlContactLensFittingTypeDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        throw new IllegalArgumentException(v);
    }

}
