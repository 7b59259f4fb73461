/*
 * Lists AppointmentUI items as card_item_appointment rows. NewRecyclerViewAdapter creates each
 * AppointmentsListViewHolder through its View constructor and binds the item together with the
 * listener.
 */
package com.draveno.patientportal.core.adapters.appointments;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.appointments.viewholder.AppointmentsListViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;

import java.util.List;

public class AppointmentsListAdapter extends NewRecyclerViewAdapter<AppointmentUI> {

    public AppointmentsListAdapter(List<AppointmentUI> list, RecyclerListAdapterListener listener) {
        super(list, AppointmentsListViewHolder.class, R.layout.card_item_appointment);
        // Because the listener is set during construction, even the first bind hands it to the
        // holders.
        addListener(listener);
    }

}
