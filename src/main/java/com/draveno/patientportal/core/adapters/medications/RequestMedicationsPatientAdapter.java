/*
 * Shows MedicationUIDataContainer items in a RecyclerView as selectable medication cards under
 * single-line headers. Each kind is given to the header/content base adapter as a view-holder
 * class with its layout. The adapter builds a sticky-header decoration over itself for callers to
 * attach, and bindHeaderData writes the provider name of the item at a position into a header
 * view.
 */
package com.draveno.patientportal.core.adapters.medications;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.HeaderContentAdapter;
import com.draveno.patientportal.core.adapters.medications.viewholder.RequestMedicationHeaderViewHolder;
import com.draveno.patientportal.core.adapters.medications.viewholder.RequestMedicationViewHolder;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;

import java.util.List;

public class RequestMedicationsPatientAdapter extends HeaderContentAdapter<MedicationSelectionListener, RequestMedicationsAdapterPresenter, MedicationUIDataContainer> {
    private StickyHeaderItemDecoration headerItemDecoration;

    public RequestMedicationsPatientAdapter(List<MedicationUIDataContainer> data, RequestMedicationsAdapterPresenter presenter) {
        super(data, RequestMedicationViewHolder.class, R.layout.card_medication_item, RequestMedicationHeaderViewHolder.class, R.layout.single_line_list_header, presenter, null);
        // Created after the base constructor so the decoration gets an adapter that already holds
        // its data.
        headerItemDecoration = new StickyHeaderItemDecoration(this);
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView textView = header.findViewById(R.id.single_line_header_text);
        // The header text is the provider name, not a title, so the item at headerPosition must
        // carry the provider that its section is grouped by.
        textView.setText(getData().get(headerPosition).getProviderName());
    }

    public StickyHeaderItemDecoration getHeaderItemDecoration() {
        return headerItemDecoration;
    }
}
