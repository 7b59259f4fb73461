package com.draveno.patientportal.core.enums;

/**
 * Kind of a phone number.
 */
public enum PhoneNumberTypeDescription {
    HOME,
    WORK,
    CELL
}
