package app.appointmentcontract;

import com.draveno.patientportal.core.model.appointments.AvailableOption;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;

import java.util.List;

import app.appointmentscreen.AppointmentRequestScreen;
import view.MvpPresenter;

/**
 * Step controller of the request-a-visit wizard: keeps the reason, provider, days and time of day
 * the patient picks, and sends the request.
 */
public interface AppointmentRequestView extends MvpPresenter {
    void setStepType(RequestAppointmentStepType stepType);

    RequestAppointmentStepType getStepType();

    String getStepLabel();

    void setReason(String reason);

    boolean isReasonValid();

    void setProviderId(int id);

    boolean hasProviderId();

    boolean updateAvailability(boolean[] availabilities);

    boolean hasAvailableDay();

    List<AvailableOption> getDayOptions();

    void toggleTime(String time);

    String getSelectedTime();

    boolean hasSelectedTime();

    void submitRequest();

    void checkRatingPrompt();

    void saveRating(String value, String feature);

    void attachView(AppointmentRequestScreen view);

    void detachView();

    /**
     * Begins the request at its first step, the visit reason.
     */
    void start();
}
