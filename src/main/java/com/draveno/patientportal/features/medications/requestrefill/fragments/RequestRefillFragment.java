/*
 * Second wizard step: lists the medications chosen in the first step and lets the user add an
 * optional note. On each resume it marks the host's step controller as the REQUEST_REFILL step,
 * number 2. It then copies the controller's selected items into the provider group presenter and
 * calls onContinue, and the presenter pushes its items back through refreshData. Each change to
 * the note field is stored on the controller through setNote. The presenter is attached while the
 * fragment is resumed and detached on pause.
 */
package com.draveno.patientportal.features.medications.requestrefill.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DateFormatterAdapter;

import app.medications.refill.RefillMedicationsAdapterPresenter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.medications.RequestRefillAdapter;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.RefillRequestStepType;
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;

import contracts.ProviderGroupContract;

import views.ProviderGroupView;

import medicationdata.MedicationDataSource;

public class RequestRefillFragment extends Hilt_RequestRefillFragment implements ProviderGroupView {

    private RequestRefillAdapter adapter;
    /**
     * Registered on the adapter in onResume and removed in onPause.
     */
    private MedicationSelectionListener selectionListener;
    private TextView stepTitle;
    private TextInputLayout noteInputLayout;
    private TextInputEditText noteInput;
    private Button addNoteButton;
    private ConstraintLayout parentLayout;

    /**
     * Assigned by RequestRefillFragmentBinder.injectPresenter during injection at attach;
     * onCreateView reads it immediately, so injection must come first.
     */
    public ProviderGroupContract presenter;

    public RequestRefillFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_request_refill, container, false);
        parentLayout = v.findViewById(R.id.parent_layout);
        stepTitle = v.findViewById(R.id.step_title);
        RecyclerView recyclerView = v.findViewById(R.id.medications_list);
        // The adapter starts from whatever the presenter holds now; refreshData replaces its data
        // later.
        adapter = new RequestRefillAdapter(presenter.getItems(), new RefillMedicationsAdapterPresenter(new DateFormatterAdapter(), new MedicationDataSource()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(adapter.getHeaderItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.addNoteButton = v.findViewById(R.id.add_note_button);
        this.addNoteButton.setOnClickListener(this::onAddNoteClicked);

        this.noteInputLayout = v.findViewById(R.id.note_input);
        this.noteInput = v.findViewById(R.id.note_input_text);
        setupListeners();
        // Attached here as well as in onResume, so the presenter has a view before the first
        // resume.
        presenter.attachView(this);
        selectionListener = new MedicationSelectionListener() {
            @Override
            public void onSelectionChanged(int position) {

            }

            @Override
            public void onPhysicianSelected(boolean isNotify, int position, PhysicianEntity physicianUI) {

            }
        };
        return v;
    }

    @Override
    public void onPause() {
        // The adapter listener is removed along with the presenter on pause and restored on
        // resume, so adapter callbacks reach only a resumed fragment.
        presenter.detachView();
        adapter.removeListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        adapter.addListener(selectionListener);
        // Only a RequestRefillActivity host has a step controller; under another host the step
        // setup and onContinue are skipped, but the keyboard is still hidden.
        if (getActivity() instanceof RequestRefillActivity) {
            ((RequestRefillActivity) getActivity()).getStepController().setStepType(RefillRequestStepType.REQUEST_REFILL);
            ((RequestRefillActivity) getActivity()).getStepController().setCurrentStep(2);
            stepTitle.setText(((RequestRefillActivity) getActivity()).getStepController().getStepTitle());
            // The selection that SelectMedicationFragment stored on the controller with
            // setSelectedItems becomes this step's list.
            presenter.setMedications(((RequestRefillActivity) getActivity()).getStepController().getSelectedItems());
            presenter.onContinue();
        }
        hideKeyboard();
    }

    @Override
    public void showError(String errorMessage) {
        showError2(errorMessage);
    }

    private void hideKeyboard() {
        // getActivity is null once the fragment is detached, and then the keyboard call is
        // skipped.
        if (getActivity() != null) {
            BaseFragment.hideKeyboard(getActivity());
        }
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    private void onAddNoteClicked(View view) {
        updateNoteViews();
    }

    private void onLayoutClicked(View view) {
        hideKeyboard();
    }

    private void setupListeners() {
        // Tapping the background dismisses the keyboard.
        this.parentLayout.setOnClickListener(this::onLayoutClicked);
        this.noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the final text is used; the other two callbacks are left empty.
                onNoteTextChanged(editable.toString());
            }
        });
    }

    void onNoteTextChanged(String text) {
        // Skipped when the host is not a RequestRefillActivity; otherwise each change is passed on
        // in full, including text deleted down to empty.
        if (getActivity() instanceof RequestRefillActivity) {
            ((RequestRefillActivity) getActivity()).getStepController().setNote(text);
        }
    }

    private void updateNoteViews() {
        // The button and the input each check only their own visibility and the current note, so
        // the order of these two calls does not change the outcome.
        updateNoteButtonVisibility();
        updateNoteInputVisibility();
    }

    private void updateNoteButtonVisibility() {
        // A VISIBLE or GONE button is hidden when the note is empty and shown otherwise; an
        // INVISIBLE button is always shown. For example, the first tap with no note hides the
        // button.
        if ((this.addNoteButton.getVisibility() == View.VISIBLE ||
                this.addNoteButton.getVisibility() == View.GONE) &&
                (this.noteInput.getText() != null && this.noteInput.getText().toString().isEmpty())) {
            this.addNoteButton.setVisibility(View.GONE);
        } else {
            this.addNoteButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateNoteInputVisibility() {
        // This mirrors the button rule: the input is hidden when the note has text and shown when
        // it is empty, and INVISIBLE again falls through to shown. So with no note, the first tap
        // shows the input while the button disappears.
        if ((this.noteInputLayout.getVisibility() == View.VISIBLE ||
                this.noteInputLayout.getVisibility() == View.GONE) &&
                (this.noteInput.getText() != null && !this.noteInput.getText().toString().isEmpty())) {
            this.noteInputLayout.setVisibility(View.GONE);
        } else {
            this.noteInputLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRetryAlert() {
    }

    @Override
    public void refreshData() {
        // Swaps in the presenter's current items; this relies on the adapter built in
        // onCreateView.
        adapter.setDataAdapter(presenter.getItems());
    }
}
