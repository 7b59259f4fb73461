/*
 * Three constants whose ordinal() values follow declaration order: NONE 0, SELECT_MEDICATIONS 1,
 * REQUEST_REFILL 2.
 */
package com.draveno.patientportal.core.model.medication.requestrefill;

public enum RefillRequestStepType {
    NONE,
    SELECT_MEDICATIONS,
    REQUEST_REFILL
}
