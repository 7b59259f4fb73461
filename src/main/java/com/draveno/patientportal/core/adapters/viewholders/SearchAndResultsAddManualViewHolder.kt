/*
 * Row in the search results list that offers adding an entry by hand. It reuses SearchDataUI,
 * showing name as the question and description as the button label.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.medications.addmedication.interfaces.SearchAndResultsItemListener

class SearchAndResultsAddManualViewHolder(view: View) : ViewHolderMultiList<SearchDataUI, AdapterPresenter, SearchAndResultsItemListener>(view) {

    val title: TextView = view.findViewById(R.id.not_found_question)
    val action: Button = view.findViewById(R.id.not_found_action)

    override fun bindViewWithData(data: SearchDataUI, presenter: AdapterPresenter?, imageLoadingUtils: ImageLoadingUtils?, listener: SearchAndResultsItemListener) {

        title.text = data.name
        action.text = data.description

        // The click passes no item data; only the listener knows what adding manually means.
        action.setOnClickListener {
            listener.onAddManuallyClicked()
        }
    }

}
