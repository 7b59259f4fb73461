/*
 * Check box row for search data. Binding shows the name, description and checked state, and a tap
 * on the row's button flips the state, stores it in the data and may report it to the listener.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.ui.SearchDataUI

import listeners.CheckableItemsListener

class CommonCheckViewHolder(view: View) : ViewHolderRecyclerListNew<SearchDataUI>(view) {

    private val actionButton: Button = view.findViewById(R.id.action)
    val title: CheckBox = view.findViewById(R.id.check_item_name_title)
    private val subTitle: TextView = view.findViewById(R.id.check_item_subtitle)

    override fun bindViewWithData(position: Int, data: SearchDataUI, listener: RecyclerListAdapterListener?) {
        title.text = data.name
        title.isChecked = data.isChecked
        subTitle.text = data.description
        title.isChecked = data.isChecked
        // The new state is written into data so that a rebound or recycled row shows the same
        // check.
        actionButton.setOnClickListener {
            title.isChecked = (!title.isChecked)
            data.isChecked = (title.isChecked)
            // Only listeners that also implement CheckableItemsListener learn of the change; other
            // listeners see nothing.
            if (listener is CheckableItemsListener) {
                listener.onItemCheckChanged(data.id, data.isChecked)
            }
        }

    }
}
