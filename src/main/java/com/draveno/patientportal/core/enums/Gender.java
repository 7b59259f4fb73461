package com.draveno.patientportal.core.enums;

/**
 * Sex of a person; UNKNOWN when not given.
 */
public enum Gender {
    MALE,
    FEMALE,
    UNKNOWN
}
