/*
 * Lists past visits from SimpleListDataUI entries as rows under sticky section headers, using
 * PastVisitsViewHolder and PastVisitsHeaderViewHolder. Rows reuse the list_item_clipboard layout.
 * The adapter builds one StickyHeaderItemDecoration bound to itself for callers to attach, and
 * bindHeaderData puts an item's header title into a header view's text1.
 */
package com.draveno.patientportal.core.adapters.telehealth;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.HeaderContentAdapter;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.PastVisitsHeaderViewHolder;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.PastVisitsViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;

import java.util.List;

/**
 * Adapter that extends HeaderContentAdapter to provide a specific ViewHolder and data to be consumed by a
 * RecyclerView used to show past visits
 *
 */
public class PastVisitsAdapter extends HeaderContentAdapter<RecyclerListAdapterListener, AdapterPresenter, SimpleListDataUI> {

    private StickyHeaderItemDecoration stickyHeaderItemDecoration;

    public PastVisitsAdapter(List<SimpleListDataUI> data) {
        // Uses the same row and header layouts as ClipboardAdapter, with different holders, and
        // passes no value for the last two base arguments.
        super(data, PastVisitsViewHolder.class, R.layout.list_item_clipboard,
                PastVisitsHeaderViewHolder.class, R.layout.list_item_sticky_header, null,
                null);
        // Built after super so the decoration gets a ready adapter. The getter always returns this
        // instance.
        stickyHeaderItemDecoration = new StickyHeaderItemDecoration(this);
    }

    @Override
    public void bindHeaderData(View headerView, int position) {
        // show the header title of the item
        ((TextView)headerView.findViewById(R.id.text1)).setText(getData().get(position).getHeaderTitle());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public StickyHeaderItemDecoration getStickyHeaderItemDecoration() {
        return stickyHeaderItemDecoration;
    }
}
