package com.draveno.patientportal.features.mailNew.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer

/**
 * RecyclerView adapter for displaying e-mail messages.
 * Handles pagination and click listeners for each item.
 *
 * @property onClick Callback triggered when an item is clicked.
 * @property onFetchNextPage Callback triggered when the end of the list is reached.
 */
class EmailListAdapter(
    private val onClick: (EmailUIDataContainer, Int) -> Unit,
    private val onFetchNextPage: () -> Unit,
) : ListAdapter<EmailUIDataContainer, EmailListAdapter.EmailViewHolder>(EmailDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.email_list_item, parent, false)
        // Every holder shares the adapter's single onClick callback.
        return EmailViewHolder(itemView, onClick)
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val email = getItem(position)
        holder.bind(email)
        // Trigger fetching next page when reaching the last item
        if (position == itemCount - 1) {
            onFetchNextPage()
        }
    }

    /**
     * ViewHolder for representing an individual e-mail item.
     * Holds references to the item's views and binds data to them.
     */
    class EmailViewHolder(
        itemView: View,
        private val onClick: (EmailUIDataContainer, Int) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val hasAttachmentsIcon = itemView.findViewById<View>(R.id.hasAttachmentsIcon)
        private val sender: TextView = itemView.findViewById(R.id.sender)
        private val receivedDate: TextView = itemView.findViewById(R.id.receivedDate)
        private val subject: TextView = itemView.findViewById(R.id.subject)
        private val message: TextView = itemView.findViewById(R.id.message)

        /**
         * Binds an [EmailUIDataContainer] instance to the UI.
         * Updates the UI elements with the data from the model.
         */
        fun bind(email: EmailUIDataContainer) {
            // Toggle visibility of attachment icon
            hasAttachmentsIcon.visibility =
                if (email.hasAttachments == true) View.VISIBLE else View.GONE

            // Each branch sets both the bold and the normal state, so a recycled holder never
            // keeps the previous row's styling.
            sender.apply {
                text = email.recipients
                setTypeface(null, if (!email.isMessageRead) Typeface.BOLD else Typeface.NORMAL)
            }

            receivedDate.apply {
                // A null date is shown as blank, so a recycled view never shows the previous row's
                // date.
                text = email.dateReceived ?: ""
                setTypeface(null, if (!email.isMessageRead) Typeface.BOLD else Typeface.NORMAL)
                // Read rows are gray and unread rows dark blue, along with the bold text above.
                setTextColor(
                    itemView.context.getColor(
                        if (email.isMessageRead) R.color.darker_gray
                        else R.color.dark_blue
                    )
                )
            }

            subject.apply {
                text = email.subject
                setTypeface(null, if (!email.isMessageRead) Typeface.BOLD else Typeface.NORMAL)
            }

            message.text = email.messageBody

            // Set click listener with the absolute adapter position.
            itemView.setOnClickListener { onClick(email, absoluteAdapterPosition) }
        }
    }
}
