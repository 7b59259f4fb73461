/*
 * Shows MedicationUI items in a RecyclerView using three row kinds: medication cards, single-line
 * headers and an "other" card. Each kind is passed to the base adapter at construction as a
 * view-holder class with its layout. The adapter also builds and owns a sticky-header decoration
 * over itself, which callers fetch with getHeaderItemDecoration and attach. bindHeaderData fills a
 * header view with the title of the data item at a given position.
 */
package com.draveno.patientportal.core.adapters.medications;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.MultiViewHolderAdapter;
import com.draveno.patientportal.core.adapters.medications.viewholder.MedicationHeaderViewHolder;
import com.draveno.patientportal.core.adapters.medications.viewholder.MedicationOtherViewHolder;
import com.draveno.patientportal.core.adapters.medications.viewholder.MedicationViewHolder;
import com.draveno.patientportal.core.model.medication.MedicationUI;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter;
import com.draveno.patientportal.features.medications.medicationlist.interfaces.MedicationActionListener;

import java.util.List;

public class MedicationListAdapter extends MultiViewHolderAdapter<MedicationActionListener, MedicationAdapterPresenter, MedicationUI> {
    private StickyHeaderItemDecoration headerItemDecoration;

    public MedicationListAdapter(List<MedicationUI> data, MedicationAdapterPresenter presenter) {
        super(data, MedicationViewHolder.class, R.layout.card_three_lines_icon_item, MedicationHeaderViewHolder.class, R.layout.single_line_list_header, MedicationOtherViewHolder.class, R.layout.card_other_item, presenter, null);
        setPresenter(presenter);
        // Built after super() returns because the decoration receives this adapter, which must
        // already hold its data and row types.
        this.headerItemDecoration = new StickyHeaderItemDecoration(this);
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textView = header.findViewById(R.id.single_line_header_text);
        // headerPosition indexes the same list the adapter binds, so it must lie within
        // getData()'s bounds, and the item there supplies the header title.
        textView.setText(getData().get(headerPosition).getTitle());
    }

    public StickyHeaderItemDecoration getHeaderItemDecoration() {
        return headerItemDecoration;
    }
}
