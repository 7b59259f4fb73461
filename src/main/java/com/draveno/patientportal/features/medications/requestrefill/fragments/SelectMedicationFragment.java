/*
 * First wizard step: shows the medications that a paged RxSelectionContract presenter loads and
 * records which ones the user picks. Each pick is marked on the presenter, and the full selection
 * is then copied to the host's step controller. The host then re-checks whether Next is allowed,
 * and RequestRefillFragment later reads that selection. The presenter is attached in onCreateView
 * and on each resume, and detached on pause. While the empty message is shown, the wizard's back
 * action is turned off.
 */
package com.draveno.patientportal.features.medications.requestrefill.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DateFormatterAdapter;

import app.medications.refill.RefillMedicationsAdapterPresenter;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.activities.StepsWizardActivity;
import com.draveno.patientportal.core.adapters.medications.RequestMedicationsPatientAdapter;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.RefillRequestStepType;
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;

import refillpresenter.RxSelectionContract;

import refillview.RxSelectionView;

import medicationdata.MedicationDataSource;

public class SelectMedicationFragment extends Hilt_SelectMedicationFragment implements RxSelectionView, MedicationSelectionListener {

    private RequestMedicationsPatientAdapter adapter;
    private TextView stepTitle;
    private RecyclerView medicationsList;
    private TextView emptyMessage;

    /**
     * Assigned by SelectMedicationFragmentBinder.injectPresenter during injection; onCreateView
     * already uses it.
     */
    public RxSelectionContract presenter;

    public SelectMedicationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_medication, container, false);
        stepTitle = v.findViewById(R.id.step_title);
        medicationsList = v.findViewById(R.id.medications_list);
        emptyMessage = v.findViewById(R.id.empty_message);
        presenter.attachView(this);
        // The presenter is reset before onActivityCreated builds the adapter from getAllItems.
        presenter.resetItems();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so it is null until this runs;
        // onPause and onResume check for that.
        RefillMedicationsAdapterPresenter adapterPresenter = new RefillMedicationsAdapterPresenter(new DateFormatterAdapter(), new MedicationDataSource());
        adapter = new RequestMedicationsPatientAdapter(presenter.getAllItems(), adapterPresenter);
        medicationsList.setAdapter(adapter);
        medicationsList.addItemDecoration(adapter.getHeaderItemDecoration());
        medicationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getActivity() instanceof RequestRefillActivity) {
            ((RequestRefillActivity) getActivity()).getStepController().setStepType(RefillRequestStepType.SELECT_MEDICATIONS);
            stepTitle.setText(((RequestRefillActivity) getActivity()).getStepController().getStepTitle());
            // An existing list is dropped, and a full load happens whenever the presenter holds no
            // rows.
            if (!presenter.getAllItems().isEmpty()) {
                presenter.resetItems();
            }
            if (presenter.isListEmpty()) {
                presenter.loadFirstPage();
            }

        }
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.removeListener();
        }
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (adapter != null) {
            // The fragment itself is the adapter's listener, so row callbacks arrive in
            // onSelectionChanged and onPhysicianSelected.
            adapter.addListener(this);
        }
        // Marks step 1 again when the user comes back from the second step, which had set step 2.
        if (getActivity() instanceof RequestRefillActivity) {
            ((RequestRefillActivity) getActivity()).getStepController().setStepType(RefillRequestStepType.SELECT_MEDICATIONS);
            ((RequestRefillActivity) getActivity()).getStepController().setCurrentStep(1);
            stepTitle.setText(((RequestRefillActivity) getActivity()).getStepController().getStepTitle());
        }
    }

    @Override
    public void showError(String errorMessage) {
        showError2(errorMessage);
    }

    @Override
    public void onSelectionChanged(int position) {
        // The position is handed to loadMore for paging; no selection state changes here.
        presenter.loadMore(position);
    }

    @Override
    public void onPhysicianSelected(boolean isNotify, int position, PhysicianEntity physicianUI) {
        // Outside a RequestRefillActivity the pick is ignored entirely, including on the
        // presenter.
        if (getActivity() instanceof RequestRefillActivity) {
            // The order matters. The presenter records the pick first, then the controller
            // receives the updated selection, and then resetSteps reads it through hasSelection to
            // enable or disable Next.
            presenter.setMedicationSelected(position, isNotify, physicianUI);
            ((RequestRefillActivity) getActivity()).getStepController().setSelectedItems(presenter.getSelectedMedications());
            ((RequestRefillActivity) getActivity()).resetSteps();
        }
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showList() {
        medicationsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        medicationsList.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage() {
        emptyMessage.setVisibility(View.VISIBLE);
        // With nothing to show, going back is turned off; hideEmptyMessage turns it on again.
        if (getActivity() instanceof StepsWizardActivity) {
            ((StepsWizardActivity) getActivity()).setBackEnabled(false);
        }
    }

    @Override
    public void hideEmptyMessage() {
        emptyMessage.setVisibility(View.GONE);
        if (getActivity() instanceof StepsWizardActivity) {
            ((StepsWizardActivity) getActivity()).setBackEnabled(true);
        }
    }

    @Override
    public void refreshData() {
        // Relies on the adapter, which exists only after onActivityCreated.
        adapter.setDataAdapter(presenter.getAllItems());
    }

    private void onRetryConfirmed(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Retry starts loading again from the first page.
        presenter.loadFirstPage();
    }

    private void dismissAndFinish(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Declining the retry closes the whole wizard, not just this step.
        getActivity().finish();
    }

    @Override
    public void showRetryAlert() {
        // The alert is shown only when the host is a BaseActivity, which provides the dialog
        // helper.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertDialog("Request Failed", "The Request has failed, do you want to retry?", 0,
                    "Yes", (dialog, id) -> onRetryConfirmed(dialog, id),
                    "No", (dialog, id) -> dismissAndFinish(dialog, id));
        }
    }
}
