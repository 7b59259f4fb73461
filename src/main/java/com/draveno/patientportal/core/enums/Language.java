package com.draveno.patientportal.core.enums;

/**
 * Standardized preferred language of a patient.
 */
public enum Language {
    ENGLISH,
    SPANISH,
    OTHER,
    DECLINED_TO_SPECIFY
}
