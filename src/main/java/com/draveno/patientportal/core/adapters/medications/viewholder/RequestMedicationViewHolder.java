/*
 * Binds one selectable medication card from a MedicationUIDataContainer and keeps a checkbox in
 * step with the container's selected flag. Most text lines are derived by passing the container's
 * medication to the presenter. Tapping the card flips both the checkbox and the flag, then reports
 * the new state, the item id and the medication's writtenBy value to the listener. Every bind
 * re-applies the stored flag to the checkbox and notifies the listener with this holder's adapter
 * position.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.MedicationSelectionListener;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;

/**
 * Selectable medication View Holder; tapping the card toggles its selection
 */
public class RequestMedicationViewHolder extends ViewHolderMultiList<MedicationUIDataContainer, RequestMedicationsAdapterPresenter, MedicationSelectionListener> {
    private CardView medicationContainer;
    private ImageView medicationIcon;
    private TextView medicationName;
    private TextView medicationPresentation;

    private TextView medicationComposition;
    private TextView refillsRemaining;
    private TextView dateFilled;

    private TextView pharmacyName;
    private CheckBox selected;

    public RequestMedicationViewHolder(View itemView) {
        super(itemView);

        this.medicationContainer = itemView.findViewById(R.id.medication_container);
        this.medicationIcon = itemView.findViewById(R.id.medication_icon);
        this.medicationName = itemView.findViewById(R.id.medication_name);
        this.medicationPresentation = itemView.findViewById(R.id.medication_dose);
        this.medicationComposition = itemView.findViewById(R.id.medication_composition);
        // Despite the field names, the binding puts the prescriber name in refillsRemaining and
        // the status text in dateFilled.
        this.refillsRemaining = itemView.findViewById(R.id.medication_refill_amount);
        this.dateFilled = itemView.findViewById(R.id.medication_date);

        this.pharmacyName = itemView.findViewById(R.id.medication_pharmacy_name);
        this.selected = itemView.findViewById(R.id.medication_checkbox);
    }

    @Override
    public void bindViewWithData(MedicationUIDataContainer dataItem, RequestMedicationsAdapterPresenter adapterPresenter, ImageLoadingUtils imageLoader, MedicationSelectionListener listener) {
        medicationIcon.setBackgroundResource(adapterPresenter.getMedicationIcon(dataItem.getMedication()));
        medicationName.setText(dataItem.getMedication().getDrugName());

        // medicationPresentation shows the presenter's medication name, while medicationName shows
        // the raw drug name from the medication.
        medicationPresentation.setText(adapterPresenter.getMedicationName(dataItem.getMedication()));
        medicationComposition.setText(adapterPresenter.getMedicationDescription(dataItem.getMedication()));

        refillsRemaining.setText(adapterPresenter.getPrescriberName(dataItem.getMedication()));
        dateFilled.setText(adapterPresenter.getStatusText(dataItem.getMedication()));

        // The tap reads the checkbox rather than the flag, which matches because each bind sets
        // one from the other. For example, an unselected item tapped gives isSelected false, so
        // the checkbox and flag become true and the listener receives true.
        medicationContainer.setOnClickListener(v -> {

            boolean isSelected = selected.isChecked();
            selected.setChecked(!isSelected);
            dataItem.setSelected(!isSelected);
            listener.onPhysicianSelected(dataItem.isSelected(), dataItem.getId(), dataItem.getMedication().getWrittenBy());
        });

        // The checkbox is set from the stored flag on every bind, so a recycled holder shows this
        // item's selection and not the previous item's.
        if (dataItem.isSelected()) {
            selected.setChecked(true);
            dataItem.setSelected(true);
        } else {
            selected.setChecked(false);
            dataItem.setSelected(false);
        }

        pharmacyName.setText(adapterPresenter.getPharmacyName(dataItem.getMedication()));
        // Called on every bind, not only on taps. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) while adapter changes are pending, so the listener must
        // accept that value.
        listener.onSelectionChanged(getAdapterPosition());
    }
}
