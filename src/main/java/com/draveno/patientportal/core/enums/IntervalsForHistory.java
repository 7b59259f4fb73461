package com.draveno.patientportal.core.enums;

/**
 * How often a habit occurs; deserializers match the server text against toString(), falling back
 * to NEVER.
 */
public enum IntervalsForHistory {
    NEVER,
    RARELY,
    OCCASIONALLY,
    DAILY
}
