/*
 * Lets the user pick one time of day in the request-appointment flow, with the host activity's
 * step controller holding the choice. A click passes the clicked card's tag to the controller's
 * toggleTime. The fragment then redraws from the controller's selected time instead of relying on
 * the card's own state, so at most one card ends up checked. onActivityCreated labels the step and
 * onResume restores any saved choice; both, like the click path, act only when the host is a
 * RequestAppointmentActivity.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;
import com.draveno.patientportal.core.views.CheckableCardWithTextView;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;

import java.util.ArrayList;

public class SelectTimeOfDayFragment extends BaseFragment {

    private TextView stepTitle;
    private TextView stepNumber;

    private CheckableCardWithTextView anyTimeCard;
    private CheckableCardWithTextView morningCard;
    private CheckableCardWithTextView afternoonCard;
    private CheckableCardWithTextView eveningCard;

    /**
     * Holds the four cards so that clearing and listener setup can loop over them.
     */
    private ArrayList cards;

    private View.OnClickListener clickListener = view -> onTimeSelected(view);

    private void bindViews(View view) {
        stepTitle = view.findViewById(R.id.step_title);
        stepNumber = view.findViewById(R.id.step_number);

        anyTimeCard = view.findViewById(R.id.any_time_card);
        morningCard = view.findViewById(R.id.morning_card);
        afternoonCard = view.findViewById(R.id.afternoon_card);
        eveningCard = view.findViewById(R.id.evening_card);
    }

    private void clearSelection() {
        for (CheckableCardWithTextView card : (ArrayList<CheckableCardWithTextView>) cards) {
            card.setChecked(false);
        }
    }

    private void setupCards() {
        cards = new ArrayList();
        cards.add(anyTimeCard);
        cards.add(morningCard);
        cards.add(afternoonCard);
        cards.add(eveningCard);
    }

    private void onTimeSelected(View view) {
        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().toggleTime(view.getTag().toString());
            // The selection is read back after toggling, so the controller's result, not the
            // clicked card, decides which card is checked; each card's tag supplies the key passed
            // to toggleTime.
            updateSelection(((RequestAppointmentActivity)getActivity()).getStepController().getSelectedTime());
            ((RequestAppointmentActivity) getActivity()).resetSteps();
        }
    }

    private void setCardListeners() {
        for (CheckableCardWithTextView card : (ArrayList<CheckableCardWithTextView>) cards) {
            if (getActivity() != null) {
                // The colour selector needs a context, so it is set only while the fragment is
                // attached; the listener is always set.
                card.setCardBackgroundColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_card));
            }
            card.setOnClickListener(clickListener);
        }
    }

    private void updateSelection(String timeOfDay) {
        // Clearing first means that at most one card is checked after the switch.
        clearSelection();

        if (timeOfDay == null) {
            // A null selection leaves every card unchecked.
            return;
        }

        switch (timeOfDay) {
            case "ANYTIME":
                anyTimeCard.setChecked(true);
                break;
            case "MORNING":
                morningCard.setChecked(true);
                break;
            case "AFTERNOON":
                afternoonCard.setChecked(true);
                break;
            case "EVENING":
                eveningCard.setChecked(true);
                break;
            // Any unrecognised string falls back to the any-time card; for example, "NIGHT" checks
            // anyTimeCard.
            default:
                anyTimeCard.setChecked(true);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.TIME_SELECTOR);
            // This runs after onCreateView, so the step views are already bound.
            stepNumber.setText(((RequestAppointmentActivity) getActivity()).getStepController().getStepLabel());
            stepTitle.setText(R.string.work_times);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_time_of_day, container, false);
        bindViews(view);
        setupCards();
        setCardListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.TIME_SELECTOR);
        }

        // Restores the saved choice only when the controller reports one, so a fresh step keeps
        // all cards clear.
        if (getActivity() instanceof RequestAppointmentActivity && ((RequestAppointmentActivity) getActivity()).getStepController().hasSelectedTime()) {
            updateSelection(((RequestAppointmentActivity) getActivity()).getStepController().getSelectedTime());
        }
    }
}
