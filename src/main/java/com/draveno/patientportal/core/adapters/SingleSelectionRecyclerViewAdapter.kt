/*
 * Adds single selection to the list adapter. It keeps one selected position, where -1 means none,
 * and passes each holder a flag that is true only at that position.
 */
package com.draveno.patientportal.core.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew

abstract class SingleSelectionRecyclerViewAdapter<V : Any>(
    list: List<V>,
    viewHolderClass: Class<out ViewHolderRecyclerListNew<V>>,
    itemLayoutRes: Int
) : NewRecyclerViewAdapter<V>(list, viewHolderClass, itemLayoutRes) {

    private var selectedItemPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        if (selectedItemPosition != position) {
            selectedItemPosition = position
            // Rebinding the whole list redraws both the previously selected row and the newly
            // selected one. Passing the current position does nothing, so there is no redraw.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mListVH.cast(holder)?.bindViewWithData(
            position, getItem(position), listener, selectedItemPosition == position
        )
    }

}
