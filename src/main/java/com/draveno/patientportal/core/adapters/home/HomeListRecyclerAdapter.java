/*
 * Hands home shortlist items to the generic base adapter, along with the view holder class and the
 * card layout it builds each row from.
 */
package com.draveno.patientportal.core.adapters.home;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.adapters.home.viewholder.HomeListViewHolder;
import com.draveno.patientportal.core.model.home.viewdata.HomeListItem;

import java.util.List;

/**
 * Creates items for home shortlist recycler
 */
public class HomeListRecyclerAdapter extends NewRecyclerViewAdapter<HomeListItem> {
    public HomeListRecyclerAdapter(List<HomeListItem> items) {
        super(items, HomeListViewHolder.class, R.layout.card_home_short_list_item);
    }
}
