package com.draveno.patientportal.core.enums;

/**
 * Tier of a staff role (see Role): TIER_S is the administrator's, TIER_3 the providers'.
 */
public enum Tier {
    TIER_1,
    TIER_2,
    TIER_3,
    TIER_S
}
