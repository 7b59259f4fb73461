/*
 * Enumerates the appointment request step types, with NONE as a value.
 */
package com.draveno.patientportal.core.model.appointments;

public enum RequestAppointmentStepType{
    NONE,
    REASON_VISIT,
    PROVIDER_SELECTION,
    DAY_SELECTION,
    TIME_SELECTOR
}
