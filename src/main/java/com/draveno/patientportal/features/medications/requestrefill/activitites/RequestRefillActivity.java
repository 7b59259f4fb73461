/*
 * Drives the two-step refill wizard. A pager holds the medication selection step and the refill
 * request step. The step controller held by the wizard base does the loading, submitting and
 * feedback saving, and this activity shows the results. The controller is attached in initViews,
 * on resume, and before a submit or a feedback save, and it is detached on pause. resetSteps turns
 * the wizard's Next button on or off from the controller's step type and selection. After a
 * successful submit, the confirmation dialog hands off to the controller's rating request, and
 * rating feedback comes back through onSessionChanged.
 */
package com.draveno.patientportal.features.medications.requestrefill.activitites;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.portal.SessionListener;

import com.draveno.patientportal.ActivityHelper;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.medications.RequestRefillPagerAdapter;
import com.draveno.patientportal.core.model.medication.requestrefill.RefillRequestStepType;
import com.draveno.patientportal.features.medications.requestrefill.fragments.RequestRefillFragment;
import com.draveno.patientportal.features.medications.requestrefill.fragments.SelectMedicationFragment;

import refillpresenter.RefillRequestContract;

import refillview.RefillRequestView;

public class RequestRefillActivity extends RequestRefillActivityBase implements RefillRequestView, SessionListener {

    @Override
    protected String getTitleText() {
        return getString(R.string.refill_request_text);
    }

    @Override
    public RefillRequestContract getStepController() {
        // The controller is a field of the wizard base; if it is not a RefillRequestContract, this
        // cast throws ClassCastException.
        return (RefillRequestContract) this.stepController;
    }

    @Override
    protected RequestRefillPagerAdapter createPagerAdapter() {
        RequestRefillPagerAdapter adapter = new RequestRefillPagerAdapter(getSupportFragmentManager(), 1);
        // Steps are counted from 1 and match the page order: SelectMedicationFragment sets step 1
        // on resume and RequestRefillFragment sets step 2.
        getStepController().setCurrentStep(1);
        adapter.addFragment(new SelectMedicationFragment());
        adapter.addFragment(new RequestRefillFragment());
        return adapter;
    }

    @Override
    protected String getConfirmText() {
        return "Yes";
    }

    @Override
    protected String getCancelText() {
        return "No";
    }

    @Override
    protected String getExitMessage() {
        return "Are you sure you want to cancel?";
    }

    @Override
    protected String getExitTitle() {
        return getString(R.string.refill_request_text);
    }

    @Override
    public void showRequestSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so OK is the only way out; it dismisses the dialog and
        // asks the controller for a rating.
        builder.setTitle(R.string.success_title)
                .setMessage(R.string.refill_request_sent)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> confirmCancel(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only once the dialog is shown, so the width change must
        // come after show(); the cast expects the button to sit in a LinearLayout.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onPause() {
        // The controller drops its view before the activity pauses, so it does not call back into
        // a paused screen.
        getStepController().detachView();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is reattached after super, so results reach the screen again while it is
        // visible.
        getStepController().attachView(this);
    }

    @Override
    protected void initViews() {
        RefillRequestContract stepController = getStepController();
        // The controller is attached before loadData, so whatever loading reports back has a view
        // to go to.
        stepController.attachView(this);
        stepController.loadData();
        // The views exist now: the wizard builds its steps.
        onViewsCreated();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Yes on the retry alert: the same refill is submitted again through the controller.
     */
    private void confirmRetry(DialogInterface dialog, int id) {
        dialog.dismiss();
        getStepController().submitRefill();
    }

    /**
     * No on the retry alert: the dialog closes and then the whole wizard closes.
     */
    private void dismissAndFinish(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void showRetryAlert() {
        showAlertDialog("Request Failed", "The Request has failed, do you want to retry?", 0,
                "Yes", (dialog, id) -> confirmRetry(dialog, id),
                "No", (dialog, id) -> dismissAndFinish(dialog, id));
    }

    @Override
    public void showRating(int rateAction) {
        // This activity is passed as the SessionListener, so the text entered in the rating dialog
        // returns through onSessionChanged.
        showRatingDialog(rateAction, this);
    }

    @Override
    public void onSessionChanged(String feedback) {
        // The controller is reattached first because onPause may have detached it while the rating
        // flow ran; the feedback is saved under the refill request feature key.
        getStepController().attachView(this);
        getStepController().saveFeedback(feedback, "feature_rating_refill_request");
    }

    private void confirmCancel(DialogInterface dialog, int id) {
        // Only dismisses the success dialog and starts the rating request; the activity stays
        // open.
        dialog.dismiss();
        getStepController().onRatingRequested();
    }

    @Override
    protected void onFinalSubmit() {
        // The view is attached before submitting, and the keyboard is hidden right after. The
        // result is not awaited here.
        getStepController().attachView(this);
        getStepController().submitRefill();
        ActivityHelper.hideKeyboard(this);
    }

    @Override
    public void resetSteps() {
        // Any other step type leaves the Next button as it is.
        RefillRequestStepType stepType = getStepController().getStepType();
        if (stepType == RefillRequestStepType.SELECT_MEDICATIONS) {
            onMedicationsSelected();
        } else if (stepType == RefillRequestStepType.REQUEST_REFILL) {
            onRefillRequested();
        }
    }

    private void onMedicationsSelected() {
        // On the selection step, Next is allowed only while the controller holds a selection;
        // deselecting the last medication disables Next again.
        if (getStepController().hasSelection()) {
            enableNext();
        } else {
            disableNext();
        }
    }

    private void onRefillRequested() {
        // Nothing is checked on the refill step, so Next is turned on.
        enableNext();
    }
}
