package com.draveno.patientportal.core.enums;

/**
 * How a field of a patient record differs from the stored one.
 */
public enum ChangeType {
    ADDED,
    MODIFIED,
    REMOVED
}
