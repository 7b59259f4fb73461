/*
 * Adapts a list of Place search results to map-result cards in a RecyclerView, using
 * MapResultsViewHolder and the card_pharmacy_map_result_item layout. It stores one listener and
 * tracks a single selected item through the inherited selectedPos, setting each Place's selected
 * flag so the holder can show it.
 */
package com.draveno.patientportal.core.adapters.pharmacies;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.pharmacies.viewholder.MapResultsViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;

import java.util.List;

public class PharmaciesMapResultRecyclerListAdapter extends NewRecyclerViewAdapter<Place> {

    public PharmaciesMapResultRecyclerListAdapter(List<Place> data, RecyclerListAdapterListener listener) {
        super(data, MapResultsViewHolder.class, R.layout.card_pharmacy_map_result_item);
        this.listener = listener;
    }

    @Override
    public void addListener(RecyclerListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    /**
     * Keeps at most one Place flagged. When selectedPos is non-negative, the old item is cleared
     * and redrawn before the new position is marked. Example: with item 2 selected, selectItem(5)
     * clears item 2, notifies 2, then sets and notifies 5. The Place is passed as the change
     * payload.
     */
    public void selectItem(int position) {

        if (selectedPos >= 0) {
            Place place = getItem(selectedPos);
            place.setSelected(false);
            notifyItemChanged(selectedPos, place);
        }

        selectedPos = position;

        Place place = getItem(selectedPos);
        place.setSelected(true);
        notifyItemChanged(selectedPos, place);
    }

}
