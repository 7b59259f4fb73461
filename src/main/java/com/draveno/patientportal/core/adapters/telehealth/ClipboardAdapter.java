/*
 * Shows SimpleListDataUI entries as clipboard rows under section headers in a RecyclerView, using
 * ClipboardViewHolder for rows and ClipboardHeaderViewHolder for headers. The
 * StickyHeaderItemDecoration built here is tied to this adapter, and callers fetch it to attach.
 * bindHeaderData writes the header title of the item at a given position into a header view's
 * text1.
 */
package com.draveno.patientportal.core.adapters.telehealth;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.HeaderContentAdapter;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.ClipboardHeaderViewHolder;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.ClipboardViewHolder;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;

import java.util.List;

/**
 * Adapter that extends HeaderContentAdapter to provide clipboard ViewHolders with sticky headers and
 * data to be consumed by a RecyclerView
 *
 */
public class ClipboardAdapter extends HeaderContentAdapter<RecyclerListAdapterListener, AdapterPresenter, SimpleListDataUI> {

    private StickyHeaderItemDecoration stickyHeaderDecoration;

    public ClipboardAdapter(List<SimpleListDataUI> data) {
        // Passes no value for the last two base arguments. PhotoGridAdapter uses the final slot
        // for its image loader.
        super(data, ClipboardViewHolder.class, R.layout.list_item_clipboard,
                ClipboardHeaderViewHolder.class, R.layout.list_item_sticky_header, null,
                null);
        // The decoration is built only after super, so it receives an adapter that is already set
        // up with its data. The getter returns this same instance every time.
        stickyHeaderDecoration = new StickyHeaderItemDecoration(this);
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

    public StickyHeaderItemDecoration getStickyHeaderDecoration() {
        return stickyHeaderDecoration;
    }
}
