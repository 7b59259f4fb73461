package com.draveno.patientportal.core.adapters.pharmacies.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy;

import listeners.RowClickListener;

public class SureScriptPharmacyViewHolder extends ViewHolderRecyclerListNew<SureScriptPharmacy> {
    private TextView name;
    private TextView address;
    private TextView telephoneNumber;
    private TextView addPharmacy;

    public SureScriptPharmacyViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.search_term);
        address = itemView.findViewById(R.id.address_pharmacy);
        telephoneNumber = itemView.findViewById(R.id.phone_number_pharmacy);
        addPharmacy = itemView.findViewById(R.id.add_pharmacy);
    }

    @Override
    public void bindViewWithData(int position, SureScriptPharmacy data, RecyclerListAdapterListener listener) {
        name.setText(data.getStoreName());
        // Example: "1 Main St", "Suite 2", "Tampa", "FL" give "1 Main St, Suite 2\nTampa\nFL".
        // A null second line is left out with its comma; any other null part would still be written
        // as "null" by Java string concatenation.
        String addressText = data.getAddressLine1() + (data.getAddressLine2() != null ? ", " + data.getAddressLine2() : "") + "\n" + data.getCity() + "\n" + data.getState();
        address.setText(addressText);
        telephoneNumber.setText(data.getPhonePrimary());

        if (listener instanceof RowClickListener) {
            // Captures the position from bind time, so the click reports the index the row had
            // when it was last bound.
            addPharmacy.setOnClickListener(v -> ((RowClickListener) listener).onRowClicked(position));
        }
    }
}
