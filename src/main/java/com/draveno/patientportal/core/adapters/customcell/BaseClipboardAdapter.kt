/*
 * Displays clipboard question rows as a DiffUtil-backed list. Each row's view type is the ordinal
 * of its presenter's value type. CellTypes turns that ordinal back into the registered Cell that
 * creates the row's holder. Binding and recycling go to ClipboardAnswerBaseViewHolder, which gets
 * the listener the adapter holds at bind time.
 */
package com.draveno.patientportal.core.adapters.customcell

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.core.adapters.viewholders.ClipboardAnswerBaseViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

/**
 * Rows are the same question when their ids match, and unchanged while they keep the same
 * presenter.
 */
private val BASE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<CustomClipboardUIContainer>() {
    override fun areItemsTheSame(oldItem: CustomClipboardUIContainer, newItem: CustomClipboardUIContainer): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CustomClipboardUIContainer, newItem: CustomClipboardUIContainer): Boolean =
        oldItem.presenter == newItem.presenter
}

abstract class BaseClipboardAdapter(
    vararg types: Cell<CustomClipboardUIContainer>,
    private var listener: CustomClipboardAdapterListener?
) :
    ListAdapter<CustomClipboardUIContainer, RecyclerView.ViewHolder>(BASE_DIFF_CALLBACK) {
    private val cellTypes: CellTypes<CustomClipboardUIContainer> = CellTypes(*types)

    override fun getItemViewType(position: Int): Int {
        // Rows whose presenters share a value type share a view type, so a holder made for one
        // such row can be recycled for another.
        return (getItem(position)).presenter.valueType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as? ClipboardAnswerBaseViewHolder)?.bindData(position, listener, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Throws NoSuchRecyclerViewException when no Cell passed to the constructor has a type
        // with this ordinal.
        return cellTypes.of(viewType).holder(parent)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ClipboardAnswerBaseViewHolder)?.detachView()
        super.onViewRecycled(holder)
    }

    fun removeListener() {
        // Only binds made after this call get the null listener.
        listener = null
    }

    fun setListener(listener: CustomClipboardAdapterListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitNewList(list: List<CustomClipboardUIContainer>) {
        submitList(list)
        // This rebinds every visible row, including rows the diff would keep because they hold an
        // equal presenter.
        notifyDataSetChanged()
    }
}
