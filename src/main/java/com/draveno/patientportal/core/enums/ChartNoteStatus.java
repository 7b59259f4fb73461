package com.draveno.patientportal.core.enums;

/**
 * Workflow state of a chart note.
 */
public enum ChartNoteStatus {
    OPEN,
    SIGNED,
    FINALIZED
}
