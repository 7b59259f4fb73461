/*
 * Shows mail attachments as single-line icon cards through NewRecyclerViewAdapter and
 * AttachmentViewHolder. The two overrides store the given listener in the inherited listener
 * field, or clear it.
 */
package com.draveno.patientportal.core.adapters.mail

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.mail.viewholder.AttachmentViewHolder
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI

class AttachmentsAdapter(attachments: List<SimpleListDataUI>):
    NewRecyclerViewAdapter<SimpleListDataUI>(
        attachments,
        AttachmentViewHolder::class.java,
        R.layout.card_single_line_icon
    ) {

    override fun addListener(listener: RecyclerListAdapterListener) {
        this.listener = listener
    }

    /**
     * Clearing the field drops the adapter's reference to the listener.
     */
    override fun removeListener() {
        listener = null
    }
}
