/*
 * Shows one attachment row as a line of description text beside an action button. A click on the
 * button passes the row's id to a SingleLineActionListener.
 */
package com.draveno.patientportal.core.adapters.mail.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI
import attachment.SingleLineActionListener

/**
 * Displays an attachment with text and a button for an action.
 */
class AttachmentViewHolder(view: View) :
    ViewHolderRecyclerListNew<SimpleListDataUI>(view) {

    val text: TextView = view.findViewById(R.id.single_line_text)
    val action: Button = view.findViewById(R.id.single_line_action)

    override fun bindViewWithData(position: Int, data: SimpleListDataUI, listener: RecyclerListAdapterListener?) {
        text.text = data.description
        action.setOnClickListener {
            // The listener type is checked when the click happens, not at bind time, so a click
            // with a null or other listener does nothing.
            if (listener is SingleLineActionListener) {
                // The item's id, not its adapter position, identifies the attachment to the
                // listener. It is converted with toInt() before being passed.
                listener.onActionClicked(data.id.toInt())
            }
        }
    }
}
