/*
 * Fills a visit row with one appointment's day, month, time and reason, readable time, physician
 * and facility, and shows an unread badge only when there are unread messages. When the listener
 * is an AppointmentListener, a tap reports the selection and then hides the badge, and each bind
 * also reports the bound position.
 */
package com.draveno.patientportal.core.adapters.appointments.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import appointments.AppointmentListener;

import com.draveno.patientportal.core.adapters.viewholders.BaseVisitViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import java.util.Locale;

/**
 * ViewHolderBinder for appointment items in the appointments list
 */

public class AppointmentsListViewHolder extends BaseVisitViewHolder<AppointmentUI> {

    public AppointmentsListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewWithData(int position, AppointmentUI appointmentsListContainer,
                                 RecyclerListAdapterListener listener) {
        dayText.setText(appointmentsListContainer.getAppointmentDay());
        timeReasonText.setText(appointmentsListContainer.getAppointmentTimeReason());
        monthText.setText(appointmentsListContainer.getAppointmentMonth());
        yearText.setText(appointmentsListContainer.getAppointmentHumanTime());
        physicianText.setText(appointmentsListContainer.getPhysicianName());
        firmText.setText(appointmentsListContainer.getFacilityName());

        // A count of zero or less hides the badge with GONE, so a recycled row never keeps the
        // badge from its previous item.
        if (appointmentsListContainer.getUnreadMessageCount() > 0) {
            badgeLayout.setVisibility(View.VISIBLE);
            // Formats with the default locale, so a count of 3 shows as "3" in that locale's
            // digits.
            badge.setText(String.format(Locale.getDefault(), "%d",
                    appointmentsListContainer.getUnreadMessageCount()));
        } else {
            badgeLayout.setVisibility(View.GONE);
        }

        // Other listener types get no click wiring. For this type onItemClicked runs on every
        // bind, not on a tap.
        if (listener instanceof AppointmentListener) {
            view.setOnClickListener(v -> {
                ((AppointmentListener) listener).onAppointmentSelected(position, appointmentsListContainer);
                // Hides only the badge view. The item's unread count is left unchanged here.
                badgeLayout.setVisibility(View.GONE);
            });
            ((AppointmentListener) listener).onItemClicked(position);
        }
    }
}
