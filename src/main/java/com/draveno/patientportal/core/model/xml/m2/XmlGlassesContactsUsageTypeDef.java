/*
 * Lists the usage types for a glasses or contacts record and maps text back to a constant. Each
 * constant stores a string identical to its own name. The G_ and CL_ prefixed constants sit beside
 * the unprefixed ones, so DISTANCE, G_DISTANCE_SINGLE_VISION and CL_DISTANCE are all distinct
 * values.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlGlassesContactsUsageTypeDef {

    MULTIFOCAL("MULTIFOCAL"),
    DISTANCE("DISTANCE"),
    READING("READING"),
    DRIVING("DRIVING"),
    SPORTS("SPORTS"),
    READING_SINGLE_VISION("READING_SINGLE_VISION"),
    COMPUTER_SINGLE_VISION("COMPUTER_SINGLE_VISION"),
    DISTANCE_SINGLE_VISION("DISTANCE_SINGLE_VISION"),
    BIFOCAL_WITH_FAR_CONTACTS("BIFOCAL_WITH_FAR_CONTACTS"),
    BIFOCAL_WITH_NEAR_CONTACTS("BIFOCAL_WITH_NEAR_CONTACTS"),
    COMPUTER_OVER_CONTACTS("COMPUTER_OVER_CONTACTS"),
    DRIVING_OVER_CONTACTS("DRIVING_OVER_CONTACTS"),
    OCCUPATIONAL("OCCUPATIONAL"),
    SUNGLASSES("SUNGLASSES"),
    FINAL_REFRACTION_RX("FINAL_REFRACTION_RX"),
    OVER_REFRACTION("OVER_REFRACTION"),
    G_MULTIFOCAL("G_MULTIFOCAL"),
    G_DISTANCE_SINGLE_VISION("G_DISTANCE_SINGLE_VISION"),
    G_READING_SINGLE_VISION("G_READING_SINGLE_VISION"),
    G_COMPUTER_SINGLE_VISION("G_COMPUTER_SINGLE_VISION"),
    G_COMPUTER_MULTIFOCAL("G_COMPUTER_MULTIFOCAL"),
    G_COMPUTER_OVER_CONTACTS("G_COMPUTER_OVER_CONTACTS"),
    G_DRIVING("G_DRIVING"),
    G_DRIVING_OVER_CONTACTS("G_DRIVING_OVER_CONTACTS"),
    G_MULTIFOCAL_OVER_CONTACTS("G_MULTIFOCAL_OVER_CONTACTS"),
    G_OCCUPATIONAL("G_OCCUPATIONAL"),
    G_OTC_READERS("G_OTC_READERS"),
    G_SAFETY("G_SAFETY"),
    G_SPORTS_HOBBY("G_SPORTS_HOBBY"),
    G_SNGLASSES_SINGLE_VISION("G_SNGLASSES_SINGLE_VISION"),
    G_SUNGLASSES_MULTIFOCAL("G_SUNGLASSES_MULTIFOCAL"),
    CL_DISTANCE("CL_DISTANCE"),
    CL_MONOVISION("CL_MONOVISION"),
    CL_MONOVISION_OD_DISTANCE("CL_MONOVISION_OD_DISTANCE"),
    CL_MONOVISION_OS_DISTANCE("CL_MONOVISION_OS_DISTANCE"),
    CL_MONOVISION_OD_NEAR("CL_MONOVISION_OD_NEAR"),
    CL_MONOVISION_OS_NEAR("CL_MONOVISION_OS_NEAR"),
    CL_MULTIFOCAL("CL_MULTIFOCAL"),
    CL_OCCUPATIONAL("CL_OCCUPATIONAL"),
    CL_SPORTS_HOBBY("CL_SPORTS_HOBBY");
    /**
     * The text that fromValue compares against. It is set once by the constructor and never
     * changes.
     */
    private final String value;

    XmlGlassesContactsUsageTypeDef(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose stored string
     * equals v exactly, including case. For example, fromValue("CL_MONOVISION") returns
     * CL_MONOVISION, while "cl_monovision" or " READING" with a leading space matches nothing.
     */
    public static XmlGlassesContactsUsageTypeDef fromValue(String v) {
        // A null v skips the scan and falls through to the throw, so null never yields a constant.
        if (v != null) {
            for (XmlGlassesContactsUsageTypeDef c : XmlGlassesContactsUsageTypeDef.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        // Reached for null or unmatched text. The exception message is the rejected string, or
        // null when v was null.
        throw new IllegalArgumentException(v);
    }

}
