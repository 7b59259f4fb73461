package com.draveno.patientportal.core.enums;

/**
 * Kind of licence a practice (firm) holds for a staff role (see Role).
 */
public enum FirmLicenseType {
    PHYSICIAN,
    EXTENDER,
    FELLOW_OR_RESIDENT,
    OPTOMETRIST,
    AESTHETICIAN,
    STAFF,
    STAFF_LIMITED,
    NONE
}
