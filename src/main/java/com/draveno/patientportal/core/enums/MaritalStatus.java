package com.draveno.patientportal.core.enums;

/**
 * Marital status of a person.
 */
public enum MaritalStatus {
    SINGLE,
    MARRIED,
    DIVORCED,
    SEPARATED,
    WIDOWED,
    UNKNOWN
}
