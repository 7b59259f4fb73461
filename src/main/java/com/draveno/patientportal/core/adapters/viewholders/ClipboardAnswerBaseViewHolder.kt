/*
 * Base holder for clipboard answer rows. Subclasses fill a row through bindData and release it
 * through detachView, while setVisibility hides or restores the row by changing both its size and
 * its visibility.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

/**
 * View holder for each answer response
 * @param view to hook up
 */
abstract class ClipboardAnswerBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var listener: CustomClipboardAdapterListener? = null

    abstract fun bindData(position: Int, listener: CustomClipboardAdapterListener?, item: CustomClipboardUIContainer?)
    abstract fun detachView()
    fun setVisibility(isVisible: Boolean) {
        // The cast assumes the item view holds RecyclerView.LayoutParams; null or any other type
        // throws here.
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            params.height = 0
            params.width = 0
            itemView.visibility = View.GONE
        }

        // Assigning the params back requests a new layout; changing their fields alone does not.
        itemView.layoutParams = params
    }
}
