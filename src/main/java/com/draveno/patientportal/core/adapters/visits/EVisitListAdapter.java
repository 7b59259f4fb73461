/*
 * Adapter for the e-visit list that passes its appointments to the shared adapter base, which uses
 * card_item_appointment rows bound by EVisitsViewHolder.
 */
package com.draveno.patientportal.core.adapters.visits;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.visits.viewholder.EVisitsViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import java.util.List;

public class EVisitListAdapter extends NewRecyclerViewAdapter<AppointmentUI> {

    public EVisitListAdapter(List<AppointmentUI> values, RecyclerListAdapterListener clickHandler) {
        super(
                values,
                EVisitsViewHolder.class,
                R.layout.card_item_appointment);

        // Registered only after the super constructor returns, since the base must exist before a
        // listener can be added to it.
        addListener(clickHandler);
    }
}
