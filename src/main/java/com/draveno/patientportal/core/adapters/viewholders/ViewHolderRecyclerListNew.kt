package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter

/**
 * Every bind hook is empty by default, so a subclass must override the variant its adapter calls
 * or the row stays blank.
 */
abstract class ViewHolderRecyclerListNew<V>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * This method is intended so the concrete implementation of the ViewHolder
     * get the bind to the list to fill the data required in their concrete view.
     *
     * @param position in the list that is being added.
     * @param data to add to the concrete view.
     */
    open fun bindViewWithData(
        position: Int,
        data: V,
        listener: RecyclerListAdapterListener?
    ) {
        // do nothing and is up the children to implement the required methods.
    }

    /**
     * Overriding only the three-argument version leaves this isSelected variant a no-op.
     */
    open fun bindViewWithData(
        position: Int,
        data: V,
        listener: RecyclerListAdapterListener?,
        isSelected: Boolean
    ) {
        // variant that also receives the selection state
    }

    open fun bindViewWithDataAndPresenter(
        position: Int,
        data: V,
        listener: RecyclerListAdapterListener?,
        presenter: AdapterPresenter?
    ) {
        // in case we need a presenter
    }

    /**
     * Hidden rows collapse to zero size as well as GONE so they leave no gap; visible rows wrap
     * height and fill the width.
     */
    fun setVisibility(isVisible: Boolean) {
        // The cast throws if the item view carries params other than RecyclerView's.
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            params.height = 0
            params.width = 0
        }

        // Reassigning the params is what applies the new size.
        itemView.layoutParams = params
    }

}
