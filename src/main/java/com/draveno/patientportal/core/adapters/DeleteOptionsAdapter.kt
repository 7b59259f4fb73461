/*
 * Shows DeleteOptionDataContainer items as DeleteOptionsViewHolder rows using one fixed card
 * layout with an action. addListener stores a listener in the inherited field, and removeListener
 * sets that field back to null.
 */
package com.draveno.patientportal.core.adapters

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.DeleteOptionsViewHolder
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer

class DeleteOptionsAdapter(items: List<DeleteOptionDataContainer>) :
    NewRecyclerViewAdapter<DeleteOptionDataContainer>(
        items,
        DeleteOptionsViewHolder::class.java,
        R.layout.card_check_name_with_action
    ) {

    override fun addListener(listener: RecyclerListAdapterListener) {
        this.listener = listener
    }

    override fun removeListener() {
        this.listener = null
    }
}
