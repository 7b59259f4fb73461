package app.rules;

/**
 * Checks a value typed in the request-a-visit wizard, such as the visit reason, before the step
 * may move on.
 */
public interface AppointmentRequestValidator {
    boolean isValid(String value);
}
