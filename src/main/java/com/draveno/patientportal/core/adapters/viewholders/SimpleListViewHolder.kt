/*
 * Row holder for a list of redirect links. bindData shows each entry's title on a button in the
 * given color and passes the entry's url to the listener when the button is tapped.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.listeners.SimpleListListener
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity

class SimpleListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var textView: Button = view.findViewById(R.id.action)

    fun bindData(data: RedirectUrlEntity, listener: SimpleListListener, color: Int) {
        textView.text = data.title
        // color is passed straight to setTextColor, so it must be a resolved color value, not a
        // resource id.
        textView.setTextColor(color)
        textView.setOnClickListener {
            listener.onItemSelected(data.url)
        }
    }
}
