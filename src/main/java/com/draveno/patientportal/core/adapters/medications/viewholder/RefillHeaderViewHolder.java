/*
 * Binds a single-line section header for lists of MedicationUIDataContainer items by writing the
 * item's provider name into the header text view. The presenter, image loader and listener it
 * receives are not used.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder;

import android.view.View;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;

public class RefillHeaderViewHolder extends ViewHolderMultiList<MedicationUIDataContainer, RequestMedicationsAdapterPresenter, MedicationSelectionListener> {
    private TextView providerName;

    public RefillHeaderViewHolder(View itemView) {
        super(itemView);

        // single_line_header_text is the id in the shared single-line header layout that the
        // refill adapter pairs with this holder.
        this.providerName = itemView.findViewById(R.id.single_line_header_text);
    }

    @Override
    public void bindViewWithData(MedicationUIDataContainer dataItem, RequestMedicationsAdapterPresenter adapterPresenter, ImageLoadingUtils imageLoader, MedicationSelectionListener listener) {
        // Only the provider name is read, so a header item needs no medication set.
        providerName.setText(dataItem.getProviderName());
    }
}
