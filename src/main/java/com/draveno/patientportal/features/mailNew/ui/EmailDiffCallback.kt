package com.draveno.patientportal.features.mailNew.ui

import androidx.recyclerview.widget.DiffUtil
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer

/**
 * DiffUtil callback for calculating differences between EmailUIDataContainer lists
 */
object EmailDiffCallback : DiffUtil.ItemCallback<EmailUIDataContainer>() {
    override fun areItemsTheSame(
        oldItem: EmailUIDataContainer,
        newItem: EmailUIDataContainer
    ): Boolean {
        // Rows are matched by id, so an edited message with the same id updates in place instead
        // of being removed and re-inserted.
        return oldItem.id == newItem.id
    }

    /**
     * Only subject, body and read state count; a change to recipients, date or attachments alone
     * does not rebind the row through this diff.
     */
    override fun areContentsTheSame(
        oldItem: EmailUIDataContainer,
        newItem: EmailUIDataContainer
    ): Boolean {
        // Compare relevant fields to determine if content has changed
        return oldItem.subject == newItem.subject &&
                oldItem.messageBody == newItem.messageBody &&
                oldItem.isMessageRead == newItem.isMessageRead
    }
}
