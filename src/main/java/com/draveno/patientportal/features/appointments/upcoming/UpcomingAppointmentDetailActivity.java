/*
 * Shows one upcoming appointment and the actions around it. onCreate binds the views, attaches
 * this screen to the presenter and hands it the AppointmentEntity parcelled under "appointment".
 * showAppointment fills the card, and it wires the address, map and phone taps only when the
 * appointment has a facility. A phone tap passes a SIM check, then the CALL_PHONE permission, then
 * a confirmation dialog, before ACTION_CALL dials the presenter's number. The records button opens
 * a four-button dialog whose three actions each use the presenter's ID; the presenter is attached
 * in onCreate and onResume and detached in onPause.
 */
package com.draveno.patientportal.features.appointments.upcoming;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.extensions.BaseActivityExtensionsKt;
import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;
import com.draveno.patientportal.core.model.melvovel.CCDAInitialData;
import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity;

import appointment.detail.AppointmentDetailPresenter;
import appointment.detail.AppointmentDetailView;

public class UpcomingAppointmentDetailActivity extends AppointmentDetailBaseActivity implements AppointmentDetailView {

    /**
     * Snackbar anchor returned by getContainerView; it stays null until bindViews runs in
     * onCreate.
     */
    private ConstraintLayout containerView;

    private CardView warningView;

    private TextView appointmentDateNumberView;

    private TextView appointmentMonthView;

    private TextView dayAppointmentView;

    private TextView hourReasonView;

    private TextView doctorView;

    private TextView locationView;

    private TextView addressView;

    /**
     * Shows the facility phone, but a confirmed call dials presenter.getPhoneNumber2(), not this
     * text.
     */
    private TextView phoneView;

    private Button viewVisitNoteButton;

    private Button shareRecordsButton;

    private TextView mapDirectionsView;

    /**
     * Never assigned in this class, so it must be set before onCreate reaches attachView; the base
     * class's injection hook runs inside super.onCreate, which comes before every use here.
     */
    public AppointmentDetailPresenter presenter;

    private void onVisitNoteClick(View v) {
        viewVisitNote();
    }

    private void onShareRecordsClick(View v) {
        showCcdaOptions();
    }

    /**
     * Bound in bindViews for every appointment, unlike the address listeners, which depend on a
     * facility.
     */
    private void bindActionButtons() {
        viewVisitNoteButton.setOnClickListener(v -> onVisitNoteClick(v));
        shareRecordsButton.setOnClickListener(v -> onShareRecordsClick(v));
    }

    /**
     * Called only from showAppointment's facility branch, so without a facility, taps on the map,
     * address and phone do nothing.
     */
    private void bindAddressListeners() {
        mapDirectionsView.setOnClickListener(v -> onMapClick(v));
        addressView.setOnClickListener(v -> onAddressClick(v));
        phoneView.setOnClickListener(v -> onPhoneClick(v));
    }

    /**
     * Map and address taps both search for the address text as displayed, so an empty address
     * gives an empty query.
     */
    private void onMapClick(View v) {
        openMapDirections(addressView.getText().toString());
    }

    private void onAddressClick(View v) {
        openMapDirections(addressView.getText().toString());
    }

    private void onPhoneClick(View v) {
        handlePhoneClick();
    }

    /**
     * Must run after setContentView, since each lookup searches the inflated layout, and the click
     * bindings at the end need non-null buttons.
     */
    private void bindViews() {
        containerView = (ConstraintLayout) findViewById(R.id.container);
        warningView = (CardView) findViewById(R.id.warning_view);
        appointmentDateNumberView = (TextView) findViewById(R.id.appointment_date_number);
        appointmentMonthView = (TextView) findViewById(R.id.appointment_month);
        dayAppointmentView = (TextView) findViewById(R.id.day_appointment);
        hourReasonView = (TextView) findViewById(R.id.hour_reason_appointment);
        doctorView = (TextView) findViewById(R.id.doctor_appointment);
        locationView = (TextView) findViewById(R.id.location_appointment);
        addressView = (TextView) findViewById(R.id.address_appointment);
        phoneView = (TextView) findViewById(R.id.phone_appointment);
        viewVisitNoteButton = (Button) findViewById(R.id.view_visit_note_action);
        shareRecordsButton = (Button) findViewById(R.id.share_records_action);
        mapDirectionsView = (TextView) findViewById(R.id.map_directions);
        bindActionButtons();
    }

    /**
     * Dials the number from the presenter, the same one quoted in the confirmation message.
     */
    private void onCallConfirmed(DialogInterface dialog, int which) {
        dialPhone(presenter.getPhoneNumber2());
    }

    /**
     * ACTION_CALL places the call without the dialer's own confirmation, so this is reached only
     * after the CALL_PHONE grant and the in-app dialog. If no app handles the intent, only a log
     * entry is written and the user sees nothing.
     */
    private void dialPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.fromParts("tel", phoneNumber, null));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Log.e("APPOINTMENT_DETAIL", "Can't resolve app for ACTION_CALL Intent.");
        }
    }

    /**
     * A held or newly granted permission ends in the confirmation dialog; a denial ends in a
     * snackbar from onCallPermissionResult.
     */
    private void checkCallPermission() {
        int call_phone;
        call_phone = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (call_phone != PackageManager.PERMISSION_GRANTED) {
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE);

        } else {
            showCallConfirmationDialog();
        }
    }

    /**
     * Registered as a field initializer, while the activity is being constructed, which meets the
     * rule that result launchers be registered before the activity starts.
     */
    private final ActivityResultLauncher<String> callPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            granted -> onCallPermissionResult(granted));

    private void onCallPermissionResult(Boolean granted) {
        if (granted) {
            showCallConfirmationDialog();
        } else {
            Snackbar.make(getContainerView(), R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no layout space.
     */
    private void setActionButtonsVisible(boolean visible) {
        viewVisitNoteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        shareRecordsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap leads to a call only with a ready SIM; an absent or locked SIM shows the snackbar and
     * never asks for the permission.
     */
    private void handlePhoneClick() {
        if (isSimReady()) {
            checkCallPermission();
        } else {
            Snackbar.make(getContainerView(), "Phone not available", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A missing telephony service counts as not ready, and so does every SIM state other than
     * SIM_STATE_READY.
     */
    private boolean isSimReady() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Empty title and description reach viewCcdaDocumentPdf with isDownload false and the
     * presenter's ID.
     */
    private void sendEmptyCcda(AlertDialog dialog, View v) {
        sendCcda("", "", false);
        dialog.dismiss();
    }

    /**
     * The receiver reads this under the "ccdaInitialData" key; only the visit ID, date and time
     * zone are filled, the rest empty or false.
     */
    private void openCcdaMail(AlertDialog dialog, View v) {
        Intent intent = new Intent(UpcomingAppointmentDetailActivity.this, CCDAMailActivity.class);
        Bundle bundle = new Bundle();
        CCDAInitialData ccdaData = new CCDAInitialData(
                presenter.getId(),
                presenter.getAppointmentDate(),
                presenter.getTimeZone(),
                "",
                "",
                "",
                "",
                false
        );
        bundle.putParcelable("ccdaInitialData", ccdaData);
        intent.putExtras(bundle);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Unlike the other send option, this passes the presenter's PDF and XML file names as title
     * and description and sets isDownload to true.
     */
    private void downloadCcda(AlertDialog dialog, View v) {
        sendCcda(presenter.getCcdPdfFileName(), presenter.getCcdXmlFileName(), true);
        dialog.dismiss();
    }

    @Override
    public void showAppointment(AppointmentUI appointment) {
        // Cleared each time an appointment is shown; no code here makes it visible again.
        warningView.setVisibility(View.GONE);
        appointmentDateNumberView.setText(appointment.getAppointmentDay());
        appointmentMonthView.setText(appointment.getAppointmentMonth());
        dayAppointmentView.setText(appointment.getAppointmentHumanTime());
        hourReasonView.setText(appointment.getAppointmentTimeReason());
        doctorView.setText(appointment.getPhysicianName());

        // Without a facility, address and phone are hidden and no tap listeners are attached; the
        // location view is left untouched.
        if (appointment.hasFacility()) {
            locationView.setText(appointment.getFacilityName());

            addressView.setText(appointment.getAddressAppointment());

            phoneView.setText(appointment.getPhoneAppointment());
            bindAddressListeners();
        } else {
            addressView.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
        }
    }

    /**
     * The negative button has a null listener, so it only closes the dialog; only the positive
     * button goes on to dialing.
     */
    private void showCallConfirmationDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Call Facility")
                .setMessage("Do you want to call to this facility " + presenter.getPhoneNumber2())
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.ok, (dialog, which) -> onCallConfirmed(dialog, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Each button's lambda captures the final dialog so that it can close it: action one sends
     * with empty names, two opens the mail screen, three downloads, and cancel only closes it.
     */
    protected void showCcdaOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_three_options, null, false);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        builder.setCancelable(true);

        TextView title = dialogLayout.findViewById(R.id.options_title);
        title.setText(getString(R.string.ccda_options_title));
        Button actionOne = dialogLayout.findViewById(R.id.action_one);
        actionOne.setText(getString(R.string.ccda_action_one));
        actionOne.setOnClickListener(v -> sendEmptyCcda(dialog, v));
        Button actionTwo = dialogLayout.findViewById(R.id.action_two);
        actionTwo.setText(getString(R.string.ccda_action_two));
        actionTwo.setOnClickListener(v -> openCcdaMail(dialog, v));
        Button actionThree = dialogLayout.findViewById(R.id.action_three);
        actionThree.setText(R.string.download_ccda);
        actionThree.setOnClickListener(v -> downloadCcda(dialog, v));
        Button actionCancel = dialogLayout.findViewById(R.id.action_cancel);
        actionCancel.setText(R.string.cancel);
        actionCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * Both send options come through here with the presenter's ID; the caller chooses the title,
     * the description and whether to download.
     */
    protected void sendCcda(String title, String description, boolean isDownload) {
        BaseActivityExtensionsKt.viewCcdaDocumentPdf(this, presenter.getId(), isDownload, title, description);
    }

    private void openMapDirections(String address) {
        // Coordinates 0,0 with a q parameter ask a map app to search for the text. Uri.encode
        // escapes it, so "Suite 4" becomes geo:0,0?q=Suite%204.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if (getPackageManager() == null) {
            return;
        }
        // With no app able to handle the geo URI, the tap does nothing and shows no message.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    protected void viewVisitNote() {
        BaseActivityExtensionsKt.viewCcdaVisitDocument(this, presenter.getId());
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before bindViews so that the lookups find their views.
        setContentView(R.layout.activity_upcoming_appointment_detail);
        setActionBarTitle(getString(R.string.appointment_detail));
        setTitle(R.string.appointment_detail);
        // Attached here and again in onResume, so on a first launch attachView runs twice before
        // the screen is shown.
        presenter.attachView(this);
        bindViews();
        final Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is bound and the action buttons keep the visibility the layout
        // gives them.
        if (bundle != null) {
            AppointmentEntity appointment = bundle.getParcelable("appointment");
            presenter.bindAppointment(appointment);
            // A missing key reads as false, which hides both action buttons.
            boolean showActions = bundle.getBoolean("show_actions_details");
            setActionButtonsVisible(showActions);
        }
    }

    @Override
    protected void onPause() {
        // Paired with the attach in onResume: each pause detaches the view and each resume
        // attaches it again.
        presenter.detachView();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void showError(String message) {
        showErrorSnackbar(getContainerView(), message, Snackbar.LENGTH_LONG, R.color.modmed_red_200);
    }

    @Override
    public void showRetryAlert() {
        // Nothing to do
    }

    @Override
    public void stopLoading() {
        // Nothing to do
    }

}
