/*
 * Lists SelectProviderDataUIContainer entries as card_check_name_item rows. NewRecyclerViewAdapter
 * builds each ProviderViewHolder from the inflated view and binds it with the listener.
 */
package com.draveno.patientportal.core.adapters.appointments;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.appointments.viewholder.ProviderViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.SelectProviderDataUIContainer;

import java.util.List;

public class RequestAppointmentProvidersAdapter extends NewRecyclerViewAdapter<SelectProviderDataUIContainer> {

    public RequestAppointmentProvidersAdapter(List<SelectProviderDataUIContainer> data, RecyclerListAdapterListener listener) {
        super(data, ProviderViewHolder.class, R.layout.card_check_name_item);
        // Each ProviderViewHolder receives this listener through bindViewWithData on every bind.
        addListener(listener);
    }
}
