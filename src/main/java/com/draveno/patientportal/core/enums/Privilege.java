package com.draveno.patientportal.core.enums;

/**
 * A staff privilege granted through a role.
 */
public enum Privilege {
    VIEW,
    EDIT
}
