package com.draveno.patientportal.core.adapters.customcell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

/**
 * A representation for a single row in a [RecyclerView]. Usually a [Cell] represents a single [View]
 * but sometimes you may need to display a more complex layout, in that case, you can combine several [Cell]s
 * to achive that.
 *
 * There are two important things to remember when you implement a [Cell]:
 *
 * 1. How to detect/filter which items from a data source belongs to this [Cell].
 * 2. What is the layout that this [Cell] is representing.
 *
 * In order for the [Cell] to be able to filter items, the implementation should implement
 * the [belongsTo] function in order to make the `filtering`.
 *
 * @param T The type of the model to which the [Cell] is asociated to.
 */
abstract class Cell<T> {

    /**
     * Returns the question value type this [Cell] represents; its ordinal is used as the view type.
     */
    abstract fun type(): ClipboardQuestionValueType

    /**
     * This function determines if a given [item] belongs to this [Cell].
     */
    abstract fun belongsTo(item: T): Boolean

    /**
     * Helper function that returns a layout
     */
    protected fun ViewGroup.viewOf(@LayoutRes resource: Int): View =
        LayoutInflater
            .from(this.context)
            .inflate(resource, this, false)

    /**
     * Creates the holder for this cell's layout. BaseClipboardAdapter calls it once CellTypes has
     * resolved the view type to this cell.
     */
    abstract fun holder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Binds item at position into holder. The listener is nullable because the adapter can drop it
     * through removeListener, so implementations must handle null.
     */
    abstract fun bindData(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: T,
        listener: CustomClipboardAdapterListener?
    )
}
