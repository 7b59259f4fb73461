package com.draveno.patientportal.core.enums;

/**
 * Review state of a record the patient sent through the portal.
 */
public enum ApprovedStatus {
    PENDING,
    APPROVED,
    REJECTED
}
