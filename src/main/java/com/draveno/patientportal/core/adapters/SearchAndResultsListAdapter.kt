/*
 * Lists SearchDataUI search results together with a row for adding an entry manually.
 * SearchAndResultsAddManualViewHolder and a not-found layout fill the header slot, and the
 * presenter and image utilities are passed as null.
 */
package com.draveno.patientportal.core.adapters

import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.SearchAndResultsAddManualViewHolder
import com.draveno.patientportal.core.adapters.viewholders.SearchAndResultsViewHolder
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.medications.addmedication.interfaces.SearchAndResultsItemListener

class SearchAndResultsListAdapter(items: List<SearchDataUI>) : HeaderContentAdapter<SearchAndResultsItemListener,
        AdapterPresenter, SearchDataUI> (
    items, SearchAndResultsViewHolder::class.java, R.layout.card_check_name_subtitle_item,
    SearchAndResultsAddManualViewHolder::class.java, R.layout.card_not_found_action, null,
    null
) {

    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from each item's type field, so the data, not the position,
        // decides which holder slot renders a row.
        return (data[position] as SearchDataUI).type
    }

    /**
     * Nothing is bound to header views beyond what their holder does.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        return
    }

    override fun removeListener() {
        this.listener = null
    }

    override fun addListener(listener: SearchAndResultsItemListener) {
        this.listener = listener
    }
}
