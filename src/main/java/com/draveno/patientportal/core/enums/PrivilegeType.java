package com.draveno.patientportal.core.enums;

/**
 * Area a staff privilege applies to.
 */
public enum PrivilegeType {
    CLINICAL,
    ADMINISTRATIVE
}
