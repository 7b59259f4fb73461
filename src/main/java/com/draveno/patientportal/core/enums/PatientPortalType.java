package com.draveno.patientportal.core.enums;

/**
 * Kind of record a PatientPortalBaseDTO carries.
 */
public enum PatientPortalType {
    MY_INFO
}
