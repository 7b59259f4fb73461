/*
 * Lets the user pick preferred weekdays in the request-appointment flow and pushes each change
 * into the host activity's step controller. onCreateView inflates the layout, binds the six cards,
 * collects them in a fixed order and wires one shared click listener. onActivityCreated then
 * labels the step, and onResume restores the checked cards from the controller's day options. A
 * click reads all six checked states, hands them to the controller, sets the any-weekday card from
 * the answer and asks the activity to reset its steps. Controller calls are skipped unless the
 * host is a RequestAppointmentActivity.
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
import com.draveno.patientportal.core.model.appointments.AvailableOption;
import com.draveno.patientportal.core.model.appointments.RequestAppointmentStepType;
import com.draveno.patientportal.core.views.CheckableCardWithTextView;
import com.draveno.patientportal.features.appointments.activity.RequestAppointmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Request appointment step for choosing the preferred weekdays.
 */
public class SelectDayFragment extends BaseFragment {

    private TextView stepTitle;
    private TextView stepNumber;

    private CheckableCardWithTextView anyWeekdayCard;
    private CheckableCardWithTextView mondayCard;
    private CheckableCardWithTextView tuesdayCard;
    private CheckableCardWithTextView wednesdayCard;
    private CheckableCardWithTextView thursdayCard;
    private CheckableCardWithTextView fridayCard;

    /**
     * Holds the six cards in the order any-weekday, then Monday through Friday; onResume matches
     * this index order against the controller's day options.
     */
    private ArrayList cards;

    /**
     * One listener is shared by all cards, so every card click goes through onCardClicked.
     */
    private View.OnClickListener clickListener = view -> onCardClicked(view);

    private void bindViews(View view) {
        stepTitle = view.findViewById(R.id.step_title);
        stepNumber = view.findViewById(R.id.step_number);

        anyWeekdayCard = view.findViewById(R.id.any_weekday_card);
        mondayCard = view.findViewById(R.id.monday_card);
        tuesdayCard = view.findViewById(R.id.tuesday_card);
        wednesdayCard = view.findViewById(R.id.wednesday_card);
        thursdayCard = view.findViewById(R.id.thursday_card);
        fridayCard = view.findViewById(R.id.friday_card);
    }


    private void setupCards() {
        cards = new ArrayList();
        cards.add(anyWeekdayCard);
        cards.add(mondayCard);
        cards.add(tuesdayCard);
        cards.add(wednesdayCard);
        cards.add(thursdayCard);
        cards.add(fridayCard);
    }

    private void onCardClicked(View view) {
        if (getActivity() instanceof RequestAppointmentActivity) {
            // The array order mirrors the cards list, with index 0 being the any-weekday card, so
            // the controller sees the same layout that onResume later reads back.
            boolean[] daySelections = new boolean[]{
                    anyWeekdayCard.isChecked(),
                    mondayCard.isChecked(),
                    tuesdayCard.isChecked(),
                    wednesdayCard.isChecked(),
                    thursdayCard.isChecked(),
                    fridayCard.isChecked()};

            // The returned flag decides the any-weekday card: true clears every card and checks
            // only any-weekday, while false unchecks any-weekday and leaves the weekday cards as
            // they are.
            boolean disableNextStep = ((RequestAppointmentActivity) getActivity()).getStepController().updateAvailability(daySelections);
            setAnyWeekdaySelected(disableNextStep);
            ((RequestAppointmentActivity) getActivity()).resetSteps();
        }
    }

    private void setCardListeners() {
        for (CheckableCardWithTextView card : (ArrayList<CheckableCardWithTextView>) cards) {
            if (getActivity() != null) {
                // The colour selector needs a context, so it is applied only while the fragment is
                // attached; the click listener is set regardless.
                card.setCardBackgroundColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_card));
            }
            card.setOnClickListener(clickListener);
        }
    }

    private void setAnyWeekdaySelected(boolean selected) {
        if (selected) {
            // Clearing the whole list includes the any-weekday card, which the following line then
            // rechecks; for example, a true result leaves only index 0 checked.
            for (CheckableCardWithTextView card : (ArrayList<CheckableCardWithTextView>) cards) {
                card.setChecked(false);
            }
        }
        anyWeekdayCard.setChecked(selected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.DAY_SELECTION);
            // This runs after onCreateView, so stepNumber and stepTitle are already bound here.
            stepNumber.setText(((RequestAppointmentActivity) getActivity()).getStepController().getStepLabel());
            stepTitle.setText(R.string.which_days_work);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_day, container, false);
        bindViews(view);
        setupCards();
        setCardListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof RequestAppointmentActivity) {
            ((RequestAppointmentActivity) getActivity()).getStepController().setStepType(RequestAppointmentStepType.DAY_SELECTION);
            if (((RequestAppointmentActivity) getActivity()).getStepController().hasAvailableDay()) {
                List<AvailableOption> dayOptions = ((RequestAppointmentActivity) getActivity()).getStepController().getDayOptions();
                // Index i of dayOptions must line up with card i, so the controller's list needs
                // at least six entries in the same any-weekday, Monday to Friday order.
                for (int i = 0; i < cards.size(); i++) {
                    ((CheckableCardWithTextView) cards.get(i)).setChecked(dayOptions.get(i).isAvailable());
                }
            }
        }
    }
}
