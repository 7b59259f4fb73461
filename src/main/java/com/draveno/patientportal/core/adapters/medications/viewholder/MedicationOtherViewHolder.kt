/*
 * Binds the catch-all medication row. The title and the medication route fill the holder's text
 * views, and the action button opens the flow for adding a custom medication.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder

import android.view.View
import com.draveno.patientportal.core.adapters.viewholders.OtherItemBaseViewHolder
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.medication.MedicationUI
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter
import com.draveno.patientportal.features.medications.medicationlist.interfaces.MedicationActionListener

class MedicationOtherViewHolder(view: View) :
        OtherItemBaseViewHolder<MedicationUI, MedicationAdapterPresenter, MedicationActionListener>(view) {

    /**
     * Here the listener is typed and non-null, unlike the nullable RecyclerListAdapterListener
     * other holders take, so the click handler needs no cast or check.
     */
    override fun bindViewWithData(data: MedicationUI, presenter: MedicationAdapterPresenter?,
                                  imageLoadingUtils: ImageLoadingUtils?, listener: MedicationActionListener) {
        title.text = data.title
        text.text = data.medicationRoute
        // The click carries no data from the item, so every such row opens the same
        // add-custom-medication flow.
        action.setOnClickListener {
            listener.openAddCustomMedication()
        }
    }
}
