/*
 * Lists MedicationUIDataContainer items as display-only confirmation cards under single-line
 * provider headers, using the same container type and presenter as the selectable list. Each row
 * kind is handed to the base adapter as a view-holder class with its layout. The adapter owns a
 * sticky-header decoration for callers to attach, and bindHeaderData fills a header view with the
 * provider name of the item at a position.
 */
package com.draveno.patientportal.core.adapters.medications;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.HeaderContentAdapter;
import com.draveno.patientportal.core.adapters.medications.viewholder.RefillHeaderViewHolder;
import com.draveno.patientportal.core.adapters.medications.viewholder.RefillViewHolder;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;

import java.util.List;

public class RequestRefillAdapter extends HeaderContentAdapter<MedicationSelectionListener, RequestMedicationsAdapterPresenter, MedicationUIDataContainer> {
    private StickyHeaderItemDecoration headerItemDecoration;

    public RequestRefillAdapter(List<MedicationUIDataContainer> data, RequestMedicationsAdapterPresenter presenter) {
        super(data, RefillViewHolder.class, R.layout.card_medication_confirm_list, RefillHeaderViewHolder.class, R.layout.single_line_list_header, presenter, null);
        setPresenter(presenter);

        // The decoration wraps this adapter, so it is built only once the base constructor has
        // stored the data.
        this.headerItemDecoration = new StickyHeaderItemDecoration(this);
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textView = header.findViewById(R.id.single_line_header_text);
        // headerPosition must index an item in getData(); that item's provider name becomes the
        // pinned header text.
        textView.setText(getData().get(headerPosition).getProviderName());
    }

    public StickyHeaderItemDecoration getHeaderItemDecoration() {
        return headerItemDecoration;
    }
}
