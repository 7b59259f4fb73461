/*
 * Shows one sub-section name with an action button whose click reports to the listener the list
 * position given at bind time.
 */
package com.draveno.patientportal.core.adapters.customclipboard.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardSubSectionListListener

/**
 * This Class binds the given item data to the text view when available.
 */
class CustomClipboardSubSectionListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val subSectionName: TextView = view.findViewById(R.id.sub_section_name)
    private val subSectionAction: Button = view.findViewById(R.id.sub_section_action)
    fun onBindData(
        subSectionName: String,
        position: Int,
        listener: CustomClipboardSubSectionListListener
    ) {
        this.subSectionName.text = subSectionName
        // Each bind replaces the previous click listener, so a reused holder reports the position
        // of its current item.
        subSectionAction.setOnClickListener { v: View? -> listener.onSubSectionSelected(position) }
    }
}
