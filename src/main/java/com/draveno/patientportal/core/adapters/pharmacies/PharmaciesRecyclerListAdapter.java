/*
 * Adapts PharmacyDTO entries to saved-pharmacy cards using PharmacyListViewHolder and
 * card_pharmacy_item. The PharmacyItemListener passed in is registered through addListener, and
 * PharmacyListViewHolder only wires its clicks when its listener is of that type.
 */
package com.draveno.patientportal.core.adapters.pharmacies;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.pharmacies.viewholder.PharmacyListViewHolder;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.features.pharmacies.interfaces.PharmacyItemListener;

import java.util.List;

public class PharmaciesRecyclerListAdapter extends NewRecyclerViewAdapter<PharmacyDTO> {

    public PharmaciesRecyclerListAdapter(List<PharmacyDTO> data, PharmacyItemListener listener) {
        super(data, PharmacyListViewHolder.class, R.layout.card_pharmacy_item);
        addListener(listener);
    }
}
