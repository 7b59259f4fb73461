/*
 * Shows one tab of appointments as a recycler list. The tab's kind comes from the
 * "appointment_type" argument: 1, 3 and 4 are the tabs the host labels Upcoming, Virtual and Past.
 * The presenter owns the items and the date filter and calls back into this view. The view is
 * attached to the presenter in onResume and detached in onPause, which also wire and unwire the
 * adapter listener, the parent listener and a local broadcast receiver that reloads the list. Taps
 * route by tab type to a detail screen, the presenter or the past-visit path. The date filter
 * dialog opens from the host's menu through onRefresh2 and keeps its view references only while it
 * is open.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.adapters.appointments.AppointmentsListAdapter;
import com.draveno.patientportal.core.extensions.BaseActivityExtensionsKt;
import com.draveno.patientportal.core.extensions.DialogExtensions;
import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;
import com.draveno.patientportal.core.model.appointments.VisitEntity;
import com.draveno.patientportal.core.model.xml.m2.XmlVisit;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;
import com.draveno.patientportal.features.appointments.interfaces.listener.ParentFragmentListener;
import com.draveno.patientportal.features.appointments.upcoming.UpcomingAppointmentDetailActivity;
import com.draveno.patientportal.features.telehealth.activities.CaseDetailsActivity;

import appointments.AppointmentListener;
import appointments.RefreshListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import g9.AppointmentPresenter;
import views.AppointmentListView;

import java.util.List;

public class AppointmentsListFragment extends Hilt_AppointmentsListFragment<AppointmentsListAdapter, AppointmentUI> implements AppointmentListView, AppointmentListener, RefreshListener {

    /**
     * Source of list items, tab state and date-filter values. It can call back into this view only
     * between onResume and onPause.
     */
    public AppointmentPresenter presenter;

    /**
     * Created in onViewCreated, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * This and the next three views are non-null only while the filter dialog is open, so every
     * use of them is null-checked.
     */
    TextView startDateInput;

    TextView endDateInput;

    Button applyButton;

    TextView dateErrorView;

    protected AlertDialog filterDialog;
    /**
     * Assigned in createAdapter; showAppointments, onPause and onResume dereference it, so the
     * base class must create the adapter first.
     */
    private AppointmentsListAdapter adapter;
    protected MaterialDatePicker datePicker;

    /**
     * Tab kind read from the arguments in beforeBindViews; every branching method in this class
     * switches on it.
     */
    private int appointmentType;
    private ParentFragmentListener parentListener;
    /**
     * Set when the telehealth disclaimer is shown from the Virtual tab. The next onResume clears
     * it and reloads once.
     */
    private boolean virtualVisitPending = false;

    /**
     * Has no arguments of its own. Callers set "appointment_type" with setArguments before the
     * fragment binds its views; otherwise beforeBindViews falls back to 1.
     */
    public static AppointmentsListFragment newInstance() {
        return new AppointmentsListFragment();
    }

    @Override
    public void beforeBindViews(){
        Bundle bundle = getArguments();
        if(bundle != null) {
            appointmentType = bundle.getInt("appointment_type");
        } else {
            // Without arguments the page behaves as the Upcoming tab.
            appointmentType = 1;
        }
    }

    @Override
    public void onAppointmentSelected(int position, AppointmentUI appointment) {
        if (appointmentType == 3) {
            // open telehealth status screen
            presenter.onAppointmentClick(position);
        } else if (appointmentType == 1) {
            // open appointment details screen
            openAppointmentDetails(position, null);
        } else if (appointmentType == 4) {
            if (appointment.isFinalized() || appointment.getAppointmentType() == 3) {
                onPastVisitClicked(position, appointment);
            } else {
                showMessage(getString(R.string.past_visit_not_finalized));
            }
        }
    }

    /**
     * Builds the detail screen's "appointment" extra from one of two sources. With a null visit,
     * the entity comes from the presenter by position and actions are hidden. With a visit, a new
     * entity is built from the visit's fields, with null as the second argument, and actions are
     * shown.
     */
    private void openAppointmentDetails(int position, VisitEntity visitEntity) {
        Intent intent = new Intent(getActivity(), UpcomingAppointmentDetailActivity.class);
        AppointmentEntity entity;
        boolean showActionsDetails;

        Bundle bundle = new Bundle();

        if (visitEntity == null) {
            entity = presenter.getAppointmentEntity(position);
            showActionsDetails = false;
        } else {
            entity = new AppointmentEntity(visitEntity.getAppointmentType(), null, visitEntity.getPhysician(),
                    visitEntity.getId(), visitEntity.getAppointmentDate(), visitEntity.getFacility());
            showActionsDetails = true;
        }
        bundle.putParcelable("appointment", entity);
        bundle.putBoolean("show_actions_details", showActionsDetails);
        intent.putExtras(bundle);

        // The host may already be gone by the time the tap is handled; the launch is skipped then.
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onItemClicked(int position) {
        presenter.onItemVisible(position);
    }

    /**
     * Past items of type 2 open the detail screen built from the presenter's visit at that
     * position. Every other type goes back to presenter.onAppointmentClick.
     */
    private void onPastVisitClicked(int position, AppointmentUI appointment) {
        if (appointment.getAppointmentType() == 2) {
            VisitEntity visitEntity = presenter.getVisit(position);
            openAppointmentDetails(position, visitEntity);
        } else {
            presenter.onAppointmentClick(position);
        }
    }

    @Override
    public AppointmentsListAdapter createAdapter() {
        // The reference is kept because showAppointments, onPause and onResume use this field
        // directly.
        adapter = new AppointmentsListAdapter(presenter.getAppointmentItems(), this);
        return adapter;
    }

    @Override
    public void showMessage(String message){ showInfo(message); }

    @Override
    public void showError(String message){ showError2(message); }

    @Override
    public void showLoading(){ setProgressVisible(true); }

    @Override
    public void stopLoading(){
        setProgressVisible(false);
    }

    @Override
    public void clearDateFields() {
        hideFilterContainer();
    }

    @Override
    public void showRetryAlert() {

    }

    @Override
    public int getErrorText() {
        return R.string.please_try_later;
    }

    @Override
    public String getErrorMoreInfoText() {
        return getString(R.string.generic_error_short);
    }

    @Override
    public int getEmptyTextRes() {
        int emptyText;
        if (appointmentType == 3) {
            emptyText = R.string.empty_virtual_visits;
        } else if (appointmentType == 1) {
            emptyText = R.string.empty_appointments;
        } else {
            emptyText = R.string.empty_past_visits;
        }
        return emptyText;
    }

    @Override
    public String getEmptyMoreInfoText() {
        String text;
        if(appointmentType == 3){
            text = getString(R.string.empty_virtual_visits_message);
        }
        else if(appointmentType == 1){
            text = getString(R.string.empty_appointments_message);
        }
        else{
            text = getString(R.string.empty_past_visits_message);
        }
        return text;
    }

    @Override
    public int getEmptyImageRes() {
        int emptyImage;
        if (appointmentType == 1) {
            emptyImage = R.drawable.empty_appointments;
        } else {
            emptyImage = R.drawable.empty_virtual_appointments;
        }
        return emptyImage;
    }

    @Override
    public int getEmptyBackgroundRes() {
        return R.drawable.ic_arrows;
    }

    @Override
    public int getEmptyActionText() {
        return R.string.retry_action;
    }

    @Override
    public int getActionButtonText() {
        int actionButtonText;
        if (appointmentType == 3) {
            actionButtonText = R.string.request_virtual_visit;
        } else {
            actionButtonText = R.string.request_appointment;
        }
        return actionButtonText;
    }

    @Override
    public void clearContent() {
        showErrorState();
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        return requestClickListener;
    }

    @Override
    public View.OnClickListener getEmptyActionClickListener() {
        return fetchClickListener;
    }

    /**
     * Used by the empty state's action, whose text is retry_action; it asks the presenter to
     * reload.
     */
    private final View.OnClickListener fetchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshAppointments(v);
        }
    };

    /**
     * Used by the main action button; handleRequestAction decides what happens for each tab.
     */
    private final View.OnClickListener requestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRequestClicked(v);
        }
    };

    private void refreshAppointments(View view) {
        presenter.reload();
    }

    private void onRequestClicked(View view) {
        handleRequestAction();
    }

    @Override
    public void showAppointments(List appointments) {
        adapter.setData(appointments);
    }

    @Override
    public void hideEmptyState() {
        updateEmptyState(false);
        if (appointmentType == 4 || (appointmentType == 1 && !presenter.isSessionActive())) {
            hideActionButton();
        }
        if (appointmentType == 3 && !presenter.isEVisitEnabled()) {
            hideActionButton();
        }
    }

    @Override
    public void refreshFilterViews() {
        updateEmptyState(true);
        if (appointmentType == 4 || (appointmentType == 1 && !presenter.isSessionActive())) {
            hideEmptyActionButton();
        }
        if (appointmentType == 3 && !presenter.isEVisitEnabled()) {
            hideEmptyActionButton();
        }
    }

    @Override
    public void onRefresh2() {
        if(presenter != null &&  presenter.hasVisitsToShow()) {
           showFilterDialog();
        }
    }

    @Override
    public void refreshFromDateLabel() {
        if (startDateInput != null) {
            startDateInput.setText(presenter.getFormattedDate(1));
        }
        updateApplyButton();
        updateErrorVisibility();
    }
    @Override
    public void refreshToDateLabel() {
        if (endDateInput != null) {
            endDateInput.setText(presenter.getFormattedDate(2));
        }
        updateApplyButton();
        updateErrorVisibility();
    }

    private void updateApplyButton() {
        // The button is enabled exactly when the presenter reports a valid date filter.
        if (applyButton != null) {
            applyButton.setEnabled(presenter.hasValidDateFilter());
        }
    }

    private void updateErrorVisibility() {
        // The error text is shown while the presenter reports the range as invalid; for example,
        // an end date before the start date.
        if (dateErrorView != null) {
            dateErrorView.setVisibility(presenter.isDateRangeInvalid() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Dropping the references makes later presenter callbacks skip the closed dialog. Nulling
     * filterDialog also stops onDestroy from dismissing it again.
     */
    void clearFilterViews() {
        startDateInput = null;
        endDateInput = null;
        applyButton = null;
        dateErrorView = null;
        filterDialog = null;
    }

    protected void showDatePicker(int dateType) {
        // Works only under a BaseActivity host. The picker is built around the presenter, so the
        // chosen date goes to the presenter rather than to this fragment.
        if (getActivity() instanceof BaseActivity) {
            datePicker = BaseActivityExtensionsKt.showCalendarDialog(presenter, dateType, false, true);
            datePicker.show(getActivity().getSupportFragmentManager(), datePicker.toString());
        }
    }

    @Override
    protected View.OnClickListener createFilterClearListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the presenter's dates before hiding the container, so later
                // labels read the cleared values.
                presenter.clearDateFilter();
                hideFilterContainer();
            }
        };
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the close or apply buttons, and
     * both then call clearFilterViews.
     */
    public void showFilterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(R.layout.dialog_date_filters);
        builder.setCancelable(false);

        filterDialog = builder.create();
        // The dialog's content views exist only after show(), so every findViewById below must
        // follow it.
        filterDialog.show();

        ImageButton cancelButton = filterDialog.findViewById(R.id.close_filters);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
                clearFilterViews();
            }
        });

        startDateInput = filterDialog.findViewById(R.id.start_date_text_input);
        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(1);
            }
        });

        endDateInput = filterDialog.findViewById(R.id.end_date_text_input);
        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(2);
            }
        });

        dateErrorView = filterDialog.findViewById(R.id.error_date_to);
        applyButton = filterDialog.findViewById(R.id.action_apply);
        applyButton.setText(R.string.apply_filter);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.applyDateFilter();
                filterDialog.dismiss();
                clearFilterViews();
            }
        });

        // Reopening the dialog shows the dates the presenter already holds, not blank fields.
        startDateInput.setText(presenter.getFormattedDate(1));
        endDateInput.setText(presenter.getFormattedDate(2));

        updateApplyButton();
        updateErrorVisibility();
    }

    @Override
    public void showToDateClearButton() {
        setFilterText(presenter.getDateFilterLabel(2), 2);
    }

    @Override
    public void showFromDateClearButton() {
        setFilterText(presenter.getDateFilterLabel(1), 1);
    }

    @Override
    public void showVisit(XmlVisit xmlVisit) {
        startActivity(new Intent(getContext(), CaseDetailsActivity.class).putExtra("extraVirtualVisit", xmlVisit));
    }

    @Override
    public void setupFilters() {
        if (appointmentType == 4 || (appointmentType == 1 && !presenter.isSessionActive())) {
            hideActionButton();
        }
        if (appointmentType == 3 && !presenter.isEVisitEnabled()) {
            hideActionButton();
        }
    }

    @Override
    public void showFromDateLabel() {
        setFilterVisible(true, 1);
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    @Override
    public void showToDateLabel() {
        setFilterVisible(true, 2);
    }

    @Override
    public void hideFromDateLabel() {
        setFilterVisible(false, 1);
    }

    @Override
    public void hideToDateLabel() {
        setFilterVisible(false, 2);
    }

    @Override
    public void showEmptyState() {
        updateEmptyState(true);
    }

    @Override
    public void hidePendingEVisits() {
        if (parentListener != null) {
            parentListener.onViewAllAppointments();
        }
    }

    @Override
    public void showPendingEVisits() {
        if (parentListener != null) {
            parentListener.onBookAppointment();
        }
    }

    /**
     * Also registers this page at once as the host's filter target. The argument is dereferenced,
     * so it must not be null.
     */
    public void setParentListener(ParentFragmentListener parentListener) {
        this.parentListener = parentListener;
        parentListener.onAppointmentSelected(this);
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog window does not outlive the fragment.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.detachView();
        adapter.removeListener();
        if (parentListener != null) {
            if (!presenter.hasVisitsToShow()) {
                parentListener.onViewAllAppointments();
            }
            parentListener.onRescheduleAppointment();
        }
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        presenter.attachView(this);
        adapter.addListener(this);

        presenter.setTabType(appointmentType);
        if (presenter.getAppointmentItems().isEmpty()) {
            presenter.reload();
        }

        if (parentListener != null) {
            // With visits, the host shows its filter item and targets this page; otherwise the
            // item is hidden.
            if (presenter.hasVisitsToShow()) {
                parentListener.onBookAppointment();
                parentListener.onAppointmentSelected(this);
            } else {
                parentListener.onViewAllAppointments();
            }
        }

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("gcm_message_received"));
        }

        // Flagged by handleRequestAction, so the list refreshes once on return from the telehealth
        // disclaimer.
        if (virtualVisitPending) {
            virtualVisitPending = false;
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any local broadcast with action "gcm_message_received" reloads the list while the
        // receiver is registered.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.reload();
            }
        };
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    /**
     * Tab 3 shows the disclaimer and marks a pending refresh, and tab 1 opens the request screen.
     * Tab 4, whose button is hidden anyway, does nothing.
     */
    private void handleRequestAction() {
        if (appointmentType == 3) {
            DialogExtensions.showTelehealthDisclaimer(getActivity(), false);
            virtualVisitPending = true;
        } else if (appointmentType == 1) {
            startActivity(new Intent(getActivity(), RequestAppointmentActivity.class));
        }
    }
}
