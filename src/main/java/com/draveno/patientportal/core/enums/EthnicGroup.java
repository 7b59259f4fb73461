/*
 * Ethnicity values, where UNSPECIFIED and DECLINED_TO_SPECIFY are two separate non-answers.
 */
package com.draveno.patientportal.core.enums;

/**
 * Ethnicity (OMB categories).
 */
public enum EthnicGroup {
    UNSPECIFIED,
    HISPANIC_OR_LATINO,
    NOT_HISPANIC_OR_LATINO,
    DECLINED_TO_SPECIFY
}
