/*
 * Shows RedirectUrlEntity items as single-line action cards and passes each holder its entity, the
 * listener and a blue text color. The color is read from resources whenever a holder is created,
 * so it is set before any bind.
 */
package com.draveno.patientportal.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.SimpleListViewHolder
import com.draveno.patientportal.core.interfaces.listeners.SimpleListListener
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity

class SimpleListAdapter(
    val items: List<RedirectUrlEntity>
): RecyclerView.Adapter<SimpleListViewHolder>() {
    var listener: SimpleListListener? = null
    /**
     * Stays 0 until the first onCreateViewHolder call.
     */
    var color = 0

    override fun getItemCount(): Int  = items.size

    override fun onBindViewHolder(holder: SimpleListViewHolder, position : Int) {
        val entity = items[position]
        // listener!! throws if addListener has not been called or if removeListener ran before
        // this bind.
        holder.bindData(entity, listener!!, color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_single_line_action, parent, false)

        color = parent.context.getColor(R.color.text_blue)
        return SimpleListViewHolder(view)
    }

    fun removeListener() {
        this.listener = null
    }

    fun addListener(listener: SimpleListListener) {
        this.listener = listener
    }
}
