/*
 * Shows SearchDataUI items as CommonCheckViewHolder rows, using a card layout that callers may
 * replace. The listener stored in the inherited field is set by addListener and cleared by
 * removeListener.
 */
package com.draveno.patientportal.core.adapters

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.CommonCheckViewHolder
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.ui.SearchDataUI

class CommonCheckableItemsListAdapter(
    items: List<SearchDataUI>,
    cardLayout: Int = R.layout.card_check_name_subtitle_item
) : NewRecyclerViewAdapter<SearchDataUI>(
    items, CommonCheckViewHolder::class.java, cardLayout
) {
    override fun addListener(listener: RecyclerListAdapterListener) {
        this.listener = listener
    }

    override fun removeListener() {
        this.listener = null
    }
}
