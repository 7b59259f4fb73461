/*
 * Shows one provider as a checkbox with its name and checked state. When the listener is a
 * SelectionListener, taps are reported with the bound position, the provider id and the box's new
 * state, and each bind reports the bound position through onItemBound.
 */
package com.draveno.patientportal.core.adapters.appointments.viewholder;

import android.view.View;
import android.widget.CheckBox;

import appointments.SelectionListener;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.appointments.SelectProviderDataUIContainer;

public class ProviderViewHolder extends ViewHolderRecyclerListNew<SelectProviderDataUIContainer> {

    private final CheckBox provider;

    public ProviderViewHolder(View itemView) {
        super(itemView);
        provider = itemView.findViewById(R.id.check_item_name);
    }

    @Override
    public void bindViewWithData(int position, SelectProviderDataUIContainer selectProviderDataUIContainer, RecyclerListAdapterListener listener) {
        // The checked state is set from the data on every bind, so a recycled checkbox does not
        // carry the previous row's tick.
        provider.setChecked(selectProviderDataUIContainer.isChecked());
        provider.setText(selectProviderDataUIContainer.getName());
        if (listener instanceof SelectionListener) {
            // CheckBox toggles itself before calling the click listener, so isChecked gives the
            // new state; tapping an unchecked box sends true.
            provider.setOnClickListener(v -> ((SelectionListener) listener).onSelectionChanged(position,selectProviderDataUIContainer.getId(), provider.isChecked()));
            ((SelectionListener) listener).onItemBound(position);
        }
    }
}
