package com.draveno.patientportal.core.enums;

/**
 * Rank of an insurance policy.
 */
public enum InsuranceType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
