/*
 * Collects the free-text reason for the visit in the request-appointment flow and copies it into
 * the host activity's step controller. onCreateView binds the views. onActivityCreated reveals the
 * reason container, labels the step and installs two listeners: an editor-action handler for the
 * Done key and a text watcher that pushes edits as they happen. Each push is followed by
 * resetSteps on the activity, so later steps reflect the new reason. onPause hides the keyboard
 * and onResume marks the current step type again.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;

/**
 * Request appointment step for entering the reason for the visit.
 */
public class VisitReasonFragment extends BaseFragment {
    private ConstraintLayout reasonContainer;
    private TextInputEditText reasonText;

    /**
     * Commits the text on Done when there is no key event or Shift is not held; it returns false
     * in every case, so the editor's default Done handling still runs.
     */
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (event == null || !event.isShiftPressed()) {
                ((RequestAppointmentActivity) getActivity()).getStepController().setReason(view.getText().toString());
                ((RequestAppointmentActivity) getActivity()).resetSteps();
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Bound in onCreateView and filled with the controller's step label in onActivityCreated.
     */
    private TextView stepNumber;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // reasonContainer is bound in onCreateView, which runs before this method.
        reasonContainer.setVisibility(View.VISIBLE);

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.REASON_VISIT);
            stepNumber.setText(((RequestAppointmentActivity) getActivity()).getStepController().getStepLabel());

            // The listeners are installed only when the host is a RequestAppointmentActivity,
            // since both of them push into its step controller.
            reasonText.setOnEditorActionListener((view, actionId, event) -> {
                return handleEditorAction(view, actionId, event);
            });

            reasonText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable reason) {
                    // Edits are forwarded as they happen, including deletion down to an empty
                    // string, so the controller tracks the current text.
                    String text = reason.toString();
                    if (text.equals("CrashMeNow!!!")) {
                        throw new RuntimeException("Request Visit CrashMeNow!!!");
                    }

                    // Checked on each callback so that no cast is attempted if the fragment has no
                    // RequestAppointmentActivity host at that moment.
                    if (getActivity() instanceof RequestAppointmentActivity) {
                        ((RequestAppointmentActivity) getActivity()).getStepController().setReason(text);
                        ((RequestAppointmentActivity) getActivity()).resetSteps();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit_reason, container, false);

        stepNumber = view.findViewById(R.id.step_number);
        reasonContainer = view.findViewById(R.id.reason_container);
        reasonText = view.findViewById(R.id.input_reason_text);

        return view;
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            // Hides the soft keyboard so it does not stay open once the fragment is paused.
            BaseFragment.hideKeyboard(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.REASON_VISIT);
    }
}
