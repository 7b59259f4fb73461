/*
 * Binds one pregnancy type to a radio-button row. The single-selection adapter passes in whether
 * this row is the selected one. A click reports the row position and the entry's name, but only
 * when the adapter's listener is a PastPregnancyListener; any other listener gets nothing.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.view.View
import android.widget.RadioButton
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.features.obgyn.model.PregnancyInformationEntity

class SingleSelectionPregnancyTypeViewHolder(view: View) :
    ViewHolderRecyclerListNew<PregnancyInformationEntity>(view) {
    private val selectAnswer: RadioButton = view.findViewById(R.id.radioButtonSelectAnswer)
    override fun bindViewWithData(position: Int, data: PregnancyInformationEntity, listener: RecyclerListAdapterListener?, isSelected: Boolean) {
        selectAnswer.text = data.label
        selectAnswer.isChecked = isSelected
        // Replaced on each bind, so a recycled row reports its current position and entry.
        selectAnswer.setOnClickListener {
            if (listener is PastPregnancyListener) {
                listener.onPastPregnancySelected(position, data.name)
            }
        }
    }
}
