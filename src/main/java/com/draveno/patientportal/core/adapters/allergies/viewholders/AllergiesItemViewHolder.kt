/*
 * Fills one allergy card from an AllergiesUIDataContainer, setting the name, severity, start date
 * and reactions text. The presenter chooses the severity text colour, and the action button hands
 * the bound data to the listener. Every field is reassigned on each bind, so a recycled card keeps
 * nothing from its previous item.
 */
package com.draveno.patientportal.core.adapters.allergies.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterListener
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterPresenter

class AllergiesItemViewHolder(view: View) :
    ViewHolderMultiList<AllergiesUIDataContainer, AllergiesAdapterPresenter, AllergiesAdapterListener>(
        view
    ) {

    val title: TextView = view.findViewById(R.id.title_text)
    private val severity: TextView = view.findViewById(R.id.severity_text)
    val dateStarted: TextView = view.findViewById(R.id.date_started_text)
    private val reactions: TextView = view.findViewById(R.id.reactions_text)
    val action: Button = view.findViewById(R.id.action_button)

    override fun bindViewWithData(
        data: AllergiesUIDataContainer,
        presenter: AllergiesAdapterPresenter?,
        imageLoadingUtils: ImageLoadingUtils?,
        listener: AllergiesAdapterListener
    ) {
        title.text = data.name
        severity.text = data.severity
        // The presenter must not be null here, or !! throws. Its indexOfAllergy result for
        // data.title is used as a colour resource id.
        severity.setTextColor(
            itemView.context.getColor(presenter!!.indexOfAllergy(data.title))
        )

        dateStarted.text = data.dateStarted
        reactions.text = data.reactions

        // Setting the listener again on each bind replaces the old one, so a recycled card reports
        // its current data.
        action.setOnClickListener {
            listener.onAllergySelected(data)
        }
    }
}
