/*
 * Check box row for one delete option. A tap on its button flips the option's checked state and
 * reports the new state, with the option, to a DeleteOptionListener.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.CheckBox

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer

import listeners.DeleteOptionListener

class DeleteOptionsViewHolder(view: View) : ViewHolderRecyclerListNew<DeleteOptionDataContainer>(view) {

    val title: CheckBox = view.findViewById(R.id.check_item_name)
    val action: Button = view.findViewById(R.id.action)

    override fun bindViewWithData(
        position: Int,
        data: DeleteOptionDataContainer,
        listener: RecyclerListAdapterListener?
    ) {
        title.text = data.textOption
        title.isChecked = data.isChecked

        action.setOnClickListener {
            // Both lines read the old data value. For example, false sets the box to true and data
            // to true, and the listener then receives true.
            title.isChecked = (!data.isChecked)
            data.isChecked = (!data.isChecked)
            if (listener is DeleteOptionListener) {
                listener.onDeleteOptionChecked(data.isChecked, data)
            }
        }
    }
}
