/*
 * Holds the views shared by visit list cards so subclasses only have to fill them in. The
 * constructor finds the date, time/reason, physician and facility text views inside the
 * card_appointments card. It finds the badge layout and badge count on the item view itself and
 * keeps each one in a protected field.
 */
package com.draveno.patientportal.core.adapters.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.draveno.patientportal.R;

public abstract class BaseVisitViewHolder<V> extends ViewHolderRecyclerListNew<V> {
    protected TextView dayText, monthText, yearText, timeReasonText, physicianText, firmText, badge;
    protected RelativeLayout badgeLayout;
    protected View view;


    public BaseVisitViewHolder(View itemView) {
        super(itemView);
        // Kept so that subclasses can attach click listeners to the whole row.
        this.view = itemView;
        CardView card = itemView.findViewById(R.id.card_appointments);

        dayText = card.findViewById(R.id.day_appointment);
        monthText = card.findViewById(R.id.month_appointment);
        yearText= card.findViewById(R.id.year_appointment);
        timeReasonText = card.findViewById(R.id.time_reason_appointment);
        physicianText = card.findViewById(R.id.doctor_appointment);
        firmText = card.findViewById(R.id.facility_appointment);
        badgeLayout = itemView.findViewById(R.id.badge_layout);
        badge = itemView.findViewById(R.id.messages_badge);
    }

}
