/*
 * Drives a four-step appointment request wizard (reason, provider, days, time) for an
 * AppointmentRequestScreen and keeps each answer in a field until submitRequest sends them all.
 * The view calls the setters and validity checks as the user moves through the steps.
 * updateAvailability turns a checkbox array into the dayOptions list, where index 0 is ANYDAY.
 * sendAppointmentRequest packs reason, providerId, selectedTime and dayOptions into an
 * AppointmentVisitDTO and reports success or error to the view. checkRatingPrompt then asks a
 * rating question unless a flag for the current firm is already stored in AppPreferences.
 */
package app.appointmentrequest;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.appointments.AppointmentVisitDTO;
import com.draveno.patientportal.core.model.appointments.AvailableOption;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;
import com.draveno.patientportal.core.utils.RxSchedulers;

import app.appointmentcontract.AppointmentRequestView;
import app.appointmentscreen.AppointmentRequestScreen;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import app.rules.AppointmentRequestValidator;

import base.BasePresenter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import io.reactivex.observers.DisposableObserver;

/**
 * The Appointment Request Presenter
 *
 * Handles the steps of an appointment request: keeps the reason,
 * provider, available days and selected time, and sends the request.
 *
 * A rating question can be shown after the request.
 *
 */
public class AppointmentRequestPresenter extends BasePresenter2<AppointmentRequestScreen> implements AppointmentRequestView {

    /**
     * Starts as NONE, which getStepLabel shows as step 0, until start moves it to REASON_VISIT.
     */
    private RequestAppointmentStepType stepType;
    /**
     * Each index matches the same index of the array given to updateAvailability: 0 is ANYDAY and
     * 1 to 5 are Monday to Friday, in the order populateDayOptions adds them.
     */
    private List<AvailableOption> dayOptions; //Day availability options, ANYDAY first
    private AppointmentRequestValidator validator;
    private String reason;
    /**
     * -1 means no provider has been chosen yet; hasProviderId tests against this value.
     */
    private int providerId;
    /**
     * Result of the last updateAvailability call; isStepValid reads it, so a checked slot 0 only
     * counts as a new ANYDAY choice while this is false.
     */
    private boolean anyAvailable;
    /**
     * null means no time is chosen; toggleTime sets it or clears it.
     */
    private String selectedTime;

    AppPreferences session;
    private PatientPortalApi appointmentService;

    public AppointmentRequestPresenter(AppPreferences session, PatientPortalApi service, AppointmentRequestValidator validator) {
        providerId = -1;
        dayOptions = new ArrayList<>();
        this.stepType = RequestAppointmentStepType.NONE;
        this.session = session;
        this.appointmentService = service;
        this.validator = validator;
        // Runs after dayOptions is created, so the list always holds its six entries before any
        // other method indexes into it.
        populateDayOptions();
    }

    @Override
    public void setStepType(RequestAppointmentStepType stepType) {
        this.stepType = stepType;
    }

    /**
     * Check whether ANYDAY applies to the user input
     * @param availabilities  Boolean list from user input
     * @return true if ANYDAY was newly picked or every weekday is checked
     */
    private boolean isStepValid(boolean[] availabilities) {
        // Needs an array of at least six entries. Example: {false,true,true,true,true,true} has
        // Monday to Friday all checked, so the method returns true whatever slot 0 holds.
        boolean morningStep = availabilities[1] && availabilities[2] && availabilities[3];
        boolean afternoonStep = availabilities[4] && availabilities[5];
        // Example: {true,false,false,false,false,false} returns true on the first call, but once
        // anyAvailable is true the same array returns false unless every weekday is also checked.
        boolean daysAvailableSelected = !anyAvailable && availabilities[0];
        return daysAvailableSelected || (morningStep && afternoonStep);
    }

    /* Set all of the available days to false */
    private void resetAvailability() {
        for (AvailableOption option : dayOptions) {
            option.setAvailable(false);
        }
    }

    /* Fill the day option selections. */
    private void populateDayOptions() {
        dayOptions.add(new AvailableOption("ANYDAY"));
        dayOptions.add(new AvailableOption("MONDAY"));
        dayOptions.add(new AvailableOption("TUESDAY"));
        dayOptions.add(new AvailableOption("WEDNESDAY"));
        dayOptions.add(new AvailableOption("THURSDAY"));
        dayOptions.add(new AvailableOption("FRIDAY"));
    }

    /* Update the available days based on user selections */
    private void updateDayAvailability(boolean[] availabilities) {
        // When valid, every weekday is cleared and only ANYDAY is marked, so checking all five
        // weekdays is stored as ANYDAY alone.
        if (isStepValid(availabilities)) {
            resetAvailability();
            dayOptions.get(0).setAvailable(true);
        } else {
            dayOptions.get(0).setAvailable(false);
            // Copies slots 1 to 5 one to one into the weekday options, so the array must be at
            // least as long as dayOptions.
            for (int i = 1; i < dayOptions.size(); i++) {
                dayOptions.get(i).setAvailable(availabilities[i]);
            }
        }
    }

    /**
     * The wizard builds its steps once told its views exist; the first step is the visit reason.
     */
    @Override
    public void start() {
        // The view builds its steps first, so the step type set next has views to act on.
        view.onViewsCreated();
        setStepType(RequestAppointmentStepType.REASON_VISIT);
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public void setProviderId(int id) {
        providerId = id;
    }

    @Override
    public boolean isReasonValid() {
        return validator.isValid(reason);
    }

    @Override
    public boolean hasProviderId() {
        return providerId != -1;
    }

    @Override
    public boolean hasSelectedTime() {
        return selectedTime != null;
    }

    @Override
    public RequestAppointmentStepType getStepType() {
        return stepType;
    }

    @Override
    public List<AvailableOption> getDayOptions() {
        return copyList(dayOptions);
    }

    @Override
    public String getSelectedTime() {
        return selectedTime;
    }

    @Override
    public void toggleTime(String time) {
        // Choosing the time that is already selected clears it; any other time replaces it.
        if (selectedTime != null && selectedTime.equals(time)) {
            selectedTime = null;
        } else {
            selectedTime = time;
        }

    }


    @Override
    public void checkRatingPrompt() {
        showRatingPrompt();
    }

    @Override
    public void saveRating(String value, String feature) {
        session.saveCredentials(session.getFirmId(), feature, value);
        session.clearAll();
        view.showRatingDialog();
    }

    @Override
    public void submitRequest() {
        sendAppointmentRequest();
    }

    @Override
    public boolean updateAvailability(boolean[] bs) {
        // Order matters: updateDayAvailability must see the previous anyAvailable through
        // isStepValid before the next line overwrites it with the new result.
        updateDayAvailability(bs);
        anyAvailable = isStepValid(bs);
        return anyAvailable;
    }

    @Override
    public boolean hasAvailableDay() {
        // ANYDAY counts too, so this is true when ANYDAY alone is marked.
        for (AvailableOption option : dayOptions) {
            if (option.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getStepLabel() {
        int step;
        // Step numbers follow wizard order. Example: DAY_SELECTION yields "STEP 3 of " followed by
        // the value of getTotalSteps.
        switch (stepType) {
            case REASON_VISIT:
                step = 1;
                break;
            case PROVIDER_SELECTION:
                step = 2;
                break;
            case DAY_SELECTION:
                step = 3;
                break;
            case TIME_SELECTOR:
                step = 4;
                break;
            case NONE:
            default:
                step = 0;
                break;
        }

        return String.format(Locale.getDefault(), "STEP %d of %d", step, getTotalSteps());
    }

    /* Send the new appointment request, and show the response */
    private void sendAppointmentRequest() {
        // The loading state is ended in onNext; on error it is left to handleError, which receives
        // the view.
        view.showLoading();
        // The subscription is registered through addDisposable, which stores it with the
        // presenter's other disposables.
        addDisposable(
                appointmentService.scheduleAppointment(new AppointmentVisitDTO(reason, providerId, selectedTime,"IN_OFFICE", dayOptions))
                        .compose(RxSchedulers.singleSchedulers())
                        .subscribeWith(new DisposableObserver<ResponseBody>() {
                            // The response body is not read; any emitted value is treated as
                            // success and shows the confirmation message.
                            @Override
                            public void onNext(ResponseBody jsonElement) {
                                view.stopLoading();
                                view.showMessage("Appointment Request Sent",
                                        "Your Clinic will respond to your message soon.");
                            }

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable e) {
                                handleError(view, e);
                            }
                        }));
    }

    /* Ask the rating question unless the rating flag is already stored */
    private void showRatingPrompt() {
        // The flag is looked up under the current firm id; without it the question is asked,
        // otherwise the rating dialog is shown directly.
        if (!session.hasCredentials(session.getFirmId(), "feature_rating_appointment_request")) {
            view.showQuestion(R.string.rating_appointment_question);
        } else {
            view.showRatingDialog();
        }
    }

}
