/*
 * Binds one MedicationUI row of the medication list: an icon, a name, two text lines and an edit
 * button. The icon and display name are derived through the presenter from the item's DTO. The
 * route and dose form are read from the item itself. The button's click handler asks the presenter
 * whether the DTO has a prescription and routes the item to the listener's editable or read-only
 * detail.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.medication.MedicationUI;
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter;
import com.draveno.patientportal.features.medications.medicationlist.interfaces.MedicationActionListener;

/**
 * Medication View Holder for the medication list
 */
public class MedicationViewHolder extends ViewHolderMultiList<MedicationUI, MedicationAdapterPresenter, MedicationActionListener> {
    private final Button action;
    private final TextView use;
    private final TextView dose;
    private final TextView name;
    private final ImageView icon;

    public MedicationViewHolder(View itemView) {
        super(itemView);
        // The three_lines_item ids come from the card layout this holder is paired with in the
        // list adapter, so a different layout would leave these fields null.
        this.icon = itemView.findViewById(R.id.three_lines_item_icon);
        this.name = itemView.findViewById(R.id.three_lines_item_name);
        this.dose = itemView.findViewById(R.id.three_lines_item_subtitle);
        this.use = itemView.findViewById(R.id.three_lines_item_description);
        this.action = itemView.findViewById(R.id.three_lines_item_action);
    }

    @Override
    public void bindViewWithData(MedicationUI medicationUI, MedicationAdapterPresenter medicationAdapterPresenter, ImageLoadingUtils imageLoader, MedicationActionListener medicationActionListener) {
        // When the DTO is null the icon and name are not set during this bind, while the other
        // lines still are.
        if (medicationUI.getMedicationDTO() != null) {
            // The presenter's getMedicationCount result is used directly as a drawable resource id
            // for the icon background.
            icon.setBackgroundResource(medicationAdapterPresenter.getMedicationCount(medicationUI.getMedicationDTO()));
            name.setText(medicationAdapterPresenter.getDisplayName(medicationUI.getMedicationDTO()));
        }

        // The subtitle view, held as dose, shows the route, and the description view, held as use,
        // shows the dose form.
        dose.setText(medicationUI.getMedicationRoute());
        use.setText(medicationUI.getDoseForm());
        // The label is always the edit text, even for items that the click handler will open
        // read-only.
        action.setText(R.string.edit_text);

        // The DTO and editability are checked at click time. A null DTO or a prescribed
        // medication opens read-only; otherwise the editable detail gets the item.
        action.setOnClickListener(v -> {
            if (medicationUI.getMedicationDTO() != null && !medicationAdapterPresenter.hasPrescription(medicationUI.getMedicationDTO())) {
                medicationActionListener.openEditableMedicationDetail(medicationUI);
            } else {
                medicationActionListener.openReadOnlyMedicationDetail(medicationUI);
            }
        });
    }
}
