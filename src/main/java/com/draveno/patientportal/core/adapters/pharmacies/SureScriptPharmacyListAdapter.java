/*
 * Adapts SureScriptPharmacy entries to search-result cards using SureScriptPharmacyViewHolder and
 * card_surescript_pharmacy, holding one listener.
 */
package com.draveno.patientportal.core.adapters.pharmacies;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.pharmacies.viewholder.SureScriptPharmacyViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy;

import java.util.List;

public class SureScriptPharmacyListAdapter extends NewRecyclerViewAdapter<SureScriptPharmacy> {


    public SureScriptPharmacyListAdapter(List<SureScriptPharmacy> data, RecyclerListAdapterListener listener) {
        super(data, SureScriptPharmacyViewHolder.class, R.layout.card_surescript_pharmacy);
        this.listener = listener;
    }

    /**
     * Replaces any earlier listener, because only one is kept in the field.
     */
    @Override
    public void addListener(RecyclerListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the stored listener. Later binds then see null, so the holder's RowClickListener check
     * fails and no add handler is set.
     */
    @Override
    public void removeListener() {
        this.listener = null;
    }
}
