package app.appointmentrequest;

import app.rules.AppointmentRequestValidator;

/**
 * The reason step of the request-a-visit wizard: a reason is valid once it holds more than blanks.
 */
public class VisitReasonValidator implements AppointmentRequestValidator {
    @Override
    public boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
