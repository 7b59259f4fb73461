/*
 * Shows a list of strings as menu cards, one card per string, and binds each card with its text,
 * position and listener. setData replaces the whole list and redraws every row. A listener has to
 * be set with addListener before rows are bound.
 */
package com.draveno.patientportal.core.adapters.customclipboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customclipboard.viewholders.CustomClipboardSubSectionListViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardSubSectionListListener

internal class CustomClipboardSubSectionListAdapter:
    RecyclerView.Adapter<CustomClipboardSubSectionListViewHolder>() {

    private var listener: CustomClipboardSubSectionListListener? = null
    private val itemList = mutableListOf<String>()

    fun addListener(listener: CustomClipboardSubSectionListListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: CustomClipboardSubSectionListViewHolder, position: Int) {
        // The listener is forced non-null, so a bind with no listener set, for example after
        // removeListener, throws NullPointerException.
        holder.onBindData(itemList[position], position, listener!!)
    }

    fun removeListener() {
        this.listener = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<String>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not shown until setData runs again.
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomClipboardSubSectionListViewHolder {
        return CustomClipboardSubSectionListViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.card_custom_clipboard_menu_item,
                    parent,
                    false
                )
        )
    }
}
