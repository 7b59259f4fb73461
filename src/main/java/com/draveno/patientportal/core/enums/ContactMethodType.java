package com.draveno.patientportal.core.enums;

/**
 * The way a patient prefers to be contacted.
 */
public enum ContactMethodType {
    HOME_PHONE,
    WORK_PHONE,
    CELL_PHONE,
    EMAIL,
    MAIL,
    PATIENT_PORTAL
}
