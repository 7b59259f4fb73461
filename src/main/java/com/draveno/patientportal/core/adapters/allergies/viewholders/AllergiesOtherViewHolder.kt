/*
 * Binds the "other" card through the title, text and action views that OtherItemBaseViewHolder
 * provides. The title is a fixed string resource, and the body shows the item's name. The action
 * button asks the listener to start adding an allergy and passes no data.
 */
package com.draveno.patientportal.core.adapters.allergies.viewholders

import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.OtherItemBaseViewHolder
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterListener
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterPresenter

class AllergiesOtherViewHolder(view: View) :
    OtherItemBaseViewHolder<AllergiesUIDataContainer, AllergiesAdapterPresenter, AllergiesAdapterListener>(
        view
    ) {

    override fun bindViewWithData(
        data: AllergiesUIDataContainer,
        presenter: AllergiesAdapterPresenter?,
        imageLoadingUtils: ImageLoadingUtils?,
        listener: AllergiesAdapterListener
    ) {
        title.setText(R.string.other_allergies_title)
        text.setText(data.name)

        // The click ignores the bound data and calls only onAddAllergyClicked.
        action.setOnClickListener {
            listener.onAddAllergyClicked()
        }
    }

}
