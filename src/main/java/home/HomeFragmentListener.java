package home;

import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.home.wsdata.MessageHomeEntity;

/**
 * Taps on the home screen, handled by the activity hosting it.
 */
public interface HomeFragmentListener {
    /**
     * A recent message row.
     */
    void onMessageClicked(MessageHomeEntity messageHomeEntity);

    /**
     * The request-refill card.
     */
    void onFeedbackRequested();

    /**
     * The "messages" link of the empty recent-messages section.
     */
    void onSessionEnded();

    /**
     * The request-visit card or link; the flag tells whether telehealth visits are offered.
     */
    void onTelehealthAvailabilityChanged(boolean isTelehealthAvailable);

    /**
     * The profile picture in the toolbar.
     */
    void onLogout();

    /**
     * An upcoming appointment row.
     */
    void onAppointmentClicked(AppointmentEntity appointment);
}
