/*
 * Lists SearchDataUI severity options as ArrayAdapter rows and shows each item's name. The closed
 * view and every drop-down row come from getDropDownView, so they share one layout. A holder kept
 * in each view's tag caches the text view, so recycled rows skip findViewById.
 */
package com.draveno.patientportal.core.adapters.allergies

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * Adapter listing severity options.
 */
class SeverityAdapter(context: Context, itemResource: Int, var items: List<SearchDataUI>) :
    ArrayAdapter<SearchDataUI>(context, itemResource, items) {

    private class SeverityViewHolder {
        lateinit var itemName: TextView
    }

    /**
     * The count comes from the items property, not from the list the base adapter holds, while
     * getItem reads the base adapter's list.
     */
    override fun getCount(): Int {
        return this.items.size
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder: SeverityViewHolder
        val viewRes: View?

        @Suppress("NonReuseAdapterViewHolder")
        if (convertView == null) {
            holder = SeverityViewHolder()
            // The view is inflated with a null parent, which is why InflateParams is suppressed.
            viewRes = LayoutInflater.from(context)
                .inflate(R.layout.card_single_line_item, null, false)
            holder.itemName = viewRes.findViewById(R.id.item_text)
            viewRes.tag = holder
        } else {
            // Recycled views always come from the first branch, so their tag is known to hold a
            // SeverityViewHolder.
            holder = convertView.tag as SeverityViewHolder
            viewRes = convertView
        }
        // A null item leaves the row with null text.
        holder.itemName.text = item?.name
        return viewRes
    }

    /**
     * The closed view reuses the drop-down row, so the selected severity looks like a list entry.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getDropDownView(position, convertView, parent)
    }

}
