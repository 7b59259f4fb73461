/*
 * Fills an appointment card from an AppointmentUI. Date parts, reason, physician and facility go
 * into the inherited text views. An unread-message badge is shown only for a positive count, and a
 * row click is wired up only when the listener is an OnVisitClickListener.
 */
package com.draveno.patientportal.core.adapters.visits.viewholder;

import android.view.View;

import com.draveno.patientportal.core.adapters.viewholders.BaseVisitViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import listeners.OnVisitClickListener;

import java.util.Locale;

public class EVisitsViewHolder extends BaseVisitViewHolder<AppointmentUI> {

    public EVisitsViewHolder(View view) {
        super(view);
    }
    /**
     * @param position position being clicked
     * @param appointment    appointmentUI that the view holder needs to bind to the view
     * @param listener  listener in charge to handle all actions in class bound to the viewholder
     */
    @Override
    public void bindViewWithData( final int position, AppointmentUI appointment, RecyclerListAdapterListener listener) {

        dayText.setText(appointment.getAppointmentDay());
        timeReasonText.setText(appointment.getReason());
        monthText.setText(appointment.getAppointmentMonth());
        yearText.setText(appointment.getAppointmentHumanTime());
        physicianText.setText(appointment.getPhysicianName());
        firmText.setText(appointment.getFacilityName());
        // A count of 3 shows the badge reading "3", while zero or a negative count hides the whole
        // badge layout.
        if(appointment.getUnreadMessageCount() > 0){
            badgeLayout.setVisibility(View.VISIBLE);
            badge.setText(String.format(Locale.getDefault(), "%d", appointment.getUnreadMessageCount()));
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
        if(listener instanceof OnVisitClickListener) {
            view.setOnClickListener(v -> {
                ((OnVisitClickListener)listener).onVisitClicked(position);
                // Reports the position captured at bind time, then hides the badge on this row at
                // once without waiting for new data.
                badgeLayout.setVisibility(View.GONE);
            });
        }
    }
}
