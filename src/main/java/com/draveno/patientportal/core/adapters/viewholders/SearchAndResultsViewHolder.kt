/*
 * Selectable search result row. Binding shows the description on a check box and the name as an
 * optional subtitle, and a tap on the row's button toggles selection and reports it.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.medications.addmedication.interfaces.SearchAndResultsItemListener

class SearchAndResultsViewHolder(view: View) : ViewHolderMultiList<SearchDataUI, AdapterPresenter, SearchAndResultsItemListener>(view) {

    private val actionButton: Button = view.findViewById(R.id.action)
    val title: CheckBox = view.findViewById(R.id.check_item_name_title)
    private val subTitle: TextView = view.findViewById(R.id.check_item_subtitle)

    override fun bindViewWithData(data: SearchDataUI, presenter: AdapterPresenter?, imageLoadingUtils: ImageLoadingUtils?, listener: SearchAndResultsItemListener) {
        // The fields are the other way round from CommonCheckViewHolder: description is the check
        // box label and name is the subtitle.
        title.text = data.description
        title.isChecked = data.isChecked

        // A blank name, empty or only whitespace, hides the subtitle with GONE, so no empty line
        // is left. The old text is not cleared but stays hidden.
        if (data.name.isNotBlank()) {
            subTitle.text = data.name
            subTitle.visibility = View.VISIBLE
        } else {
            subTitle.visibility = View.GONE
        }

        title.isChecked = data.isChecked
        // A tap flips the box, copies the state into data and reports it. For example, an
        // unchecked row becomes checked and onItemSelected gets (id, true).
        actionButton.setOnClickListener {
            title.isChecked = (!title.isChecked)
            data.isChecked = (title.isChecked)
            listener.onItemSelected(data.id, data.isChecked)
        }
    }


}
