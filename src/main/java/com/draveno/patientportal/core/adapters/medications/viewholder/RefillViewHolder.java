/*
 * Binds one display-only refill card from a MedicationUIDataContainer. The drug name is read from
 * the container's medication directly. The icon resource, description text and pharmacy name are
 * derived by passing that same medication to the presenter. No click handling is set, so the row
 * does not change selection.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;

/**
 * Refill View Holder, display only
 */
public class RefillViewHolder extends ViewHolderMultiList<MedicationUIDataContainer, RequestMedicationsAdapterPresenter, MedicationSelectionListener> {
    private ImageView medicationIcon;
    private TextView medicationName;
    private TextView medicationPresentation;
    private TextView pharmacyName;

    public RefillViewHolder(View itemView) {
        super(itemView);

        this.medicationIcon = itemView.findViewById(R.id.medication_icon);
        this.medicationName = itemView.findViewById(R.id.medication_name);
        // The view with id medication_dose is held as medicationPresentation and receives the
        // presenter's medication description.
        this.medicationPresentation = itemView.findViewById(R.id.medication_dose);
        this.pharmacyName = itemView.findViewById(R.id.medication_pharmacy_name);
    }

    @Override
    public void bindViewWithData(MedicationUIDataContainer dataItem, RequestMedicationsAdapterPresenter adapterPresenter, ImageLoadingUtils imageLoader, MedicationSelectionListener listener) {
        // dataItem.getMedication() is dereferenced and passed to the presenter on every line, so
        // content rows must carry a medication or binding fails.
        medicationIcon.setBackgroundResource(adapterPresenter.getMedicationIcon(dataItem.getMedication()));
        medicationName.setText(dataItem.getMedication().getDrugName());
        medicationPresentation.setText(adapterPresenter.getMedicationDescription(dataItem.getMedication()));
        // The pharmacy line comes from the presenter for the medication, not from the container.
        pharmacyName.setText(adapterPresenter.getPharmacyName(dataItem.getMedication()));
    }
}
