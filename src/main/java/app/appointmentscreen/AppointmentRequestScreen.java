package app.appointmentscreen;

import base.ViewLifecycle;

/**
 * The request-a-visit wizard screen as its step controller drives it.
 */
public interface AppointmentRequestScreen extends ViewLifecycle {
    void showMessage(String title, String message);

    void showQuestion(int questionRes);

    void showRatingDialog();

    void showRetryAlert();
}
