/*
 * Runs a four-page appointment request wizard whose state and logic live in stepController, used
 * here as an AppointmentRequestView. resetSteps picks a check by the controller's current step
 * type and enables or disables Next from the result. The controller is attached and started in
 * initViews, detached in onPause and reattached in onResume. The final step submits through it,
 * and a session change saves a feature rating under a fixed key.
 */
package com.draveno.patientportal.features.appointments.activity;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.appointments.RequestAppointmentPagerAdapter;
import com.draveno.patientportal.features.appointments.fragments.SelectDayFragment;
import com.draveno.patientportal.features.appointments.fragments.SelectProviderFragment;
import com.draveno.patientportal.features.appointments.fragments.SelectTimeOfDayFragment;
import com.draveno.patientportal.features.appointments.fragments.VisitReasonFragment;

import app.portal.SessionListener;

import app.appointmentcontract.AppointmentRequestView;

import app.appointmentscreen.AppointmentRequestScreen;

public class RequestAppointmentActivity
        extends Hilt_RequestAppointmentActivity
        implements AppointmentRequestScreen, SessionListener {

    /**
     * OK handler of the message dialog: dismisses the dialog, then asks the controller to check
     * whether a rating prompt is due.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((AppointmentRequestView) stepController).checkRatingPrompt();
    }

    /**
     * Each step handler maps one controller predicate to Next: true enables it, false disables it.
     * Example: on the day step with no available day, Next is disabled.
     */
    private void handleDaySelectionStep() {
        if (((AppointmentRequestView) stepController).hasAvailableDay()) {
            enableNext();
        } else {
            disableNext();
        }
    }

    private void handleProviderSelectionStep() {
        if (((AppointmentRequestView) stepController).hasProviderId()) {
            enableNext();
        } else {
            disableNext();
        }
    }

    private void handleTimeSelectionStep() {
        if (((AppointmentRequestView) stepController).hasSelectedTime()) {
            enableNext();
        } else {
            disableNext();
        }
    }

    private void handleVisitReasonStep() {
        // Next requires a valid visit reason.
        if (((AppointmentRequestView) stepController).isReasonValid()) {
            enableNext();
        } else {
            disableNext();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> RequestAppointmentActivity.this.onCancelConfirmed(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();
        // getButton(-1) is the positive button, which exists only after show() has run; its layout
        // params are widened to fill the row.
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) alert.getButton(-1).getLayoutParams();
        positiveButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void resetSteps() {
        // Any step type other than the four listed falls to default and disables Next.
        switch (((AppointmentRequestView) stepController).getStepType()) {
            case REASON_VISIT:
                handleVisitReasonStep();
                break;
            case PROVIDER_SELECTION:
                handleProviderSelectionStep();
                break;
            case DAY_SELECTION:
                handleDaySelectionStep();
                break;
            case TIME_SELECTOR:
                handleTimeSelectionStep();
                break;
            default:
                disableNext();
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.request_visit_title);
    }

    @Override
    public AppointmentRequestView getStepController() {
        return (AppointmentRequestView) stepController;
    }

    @Override
    protected RequestAppointmentPagerAdapter createPagerAdapter() {
        RequestAppointmentPagerAdapter pagerAdapter = new RequestAppointmentPagerAdapter(
                getSupportFragmentManager(),
                1);
        ((AppointmentRequestView) stepController).setCurrentStep(1);
        // The fragments are added in wizard order: visit reason, provider, day, then time of day.
        pagerAdapter.addFragment(new VisitReasonFragment());
        pagerAdapter.addFragment(new SelectProviderFragment());
        pagerAdapter.addFragment(new SelectDayFragment());
        pagerAdapter.addFragment(new SelectTimeOfDayFragment());
        return pagerAdapter;
    }

    @Override
    protected String getConfirmText() {
        return getString(R.string.button_yes);
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.button_no);
    }

    @Override
    protected String getExitMessage() {
        return getString(R.string.cancel_request_appointment_message);
    }

    @Override
    protected String getExitTitle() {
        // Returns an empty title; the prompt text comes from getExitMessage.
        return "";
    }

    /**
     * Detaches before the base pause so the controller holds no view reference while paused.
     * onResume reattaches after the base resume.
     */
    @Override
    public void onPause() {
        ((AppointmentRequestView) stepController).detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppointmentRequestView) stepController).attachView(this);
    }

    /**
     * Attaches before start so the controller has this screen as its view when it begins.
     */
    @Override
    protected void initViews() {
        ((AppointmentRequestView) stepController).attachView(this);
        ((AppointmentRequestView) stepController).start();
    }

    /**
     * Closes the wizard without showing any dialog.
     */
    @Override
    public void showRatingDialog() {
        finish();
    }

    @Override
    public void showError(String message) {
        showDefaultSnackbar(viewPager, message);
    }

    /**
     * Passes this activity as the SessionListener; its onSessionChanged saves the rating.
     */
    @Override
    public void showQuestion(int errorRes) {
        showRatingDialog(errorRes, this);
    }

    @Override
    public void showRetryAlert() {
    }

    /**
     * Saves the rating for the given session under the appointment request feature key.
     */
    @Override
    public void onSessionChanged(String sessionid) {
        ((AppointmentRequestView) stepController).saveRating(sessionid, "feature_rating_appointment_request");
    }

    /**
     * On final submit, the request is sent through the controller.
     */
    @Override
    protected void onFinalSubmit() {
        ((AppointmentRequestView) stepController).submitRequest();
    }
}
