/*
 * Shows chief complaints as a diffed list of checkboxes, and asks for the next page whenever the
 * last row is bound. A row is checked when its mainId matches selectedComplaint. Clicks go out
 * through onClick: the complaint when checked, or null when unchecked. The adapter does not change
 * its own selection on a click, so the caller must pass the choice back through
 * setSelectedComplaint, which then redraws every row.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint

class ChiefComplaintAdapter(private val onClick: (ChiefComplaint?) -> Unit, private val onFetchNextPage: () -> Unit) :
    ListAdapter<ChiefComplaint, ChiefComplaintAdapter.ChiefComplaintViewHolder>(ChiefComplaintDiffCallback) {

    private var selectedComplaint: ChiefComplaint? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChiefComplaintViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chief_complaint_list_item, parent, false)
        return ChiefComplaintViewHolder(view, onClick)
    }

    fun setSelectedComplaint(chiefComplaint: ChiefComplaint?) {
        this.selectedComplaint = chiefComplaint
        notifyDataSetChanged()
    }

   override fun onBindViewHolder(holder: ChiefComplaintViewHolder, position: Int) {
        val chiefComplaint = getItem(position)
        // Matching by mainId rather than by instance keeps the check on a complaint after a reload
        // creates new objects. With no selection, no row is checked.
        val isChecked = selectedComplaint != null && chiefComplaint.mainId == selectedComplaint!!.mainId
        holder.bind(chiefComplaint, isChecked)

        // Binding the last row, for example position 19 of 20, triggers another page. This can
        // fire again each time that row is rebound, such as when setSelectedComplaint redraws all
        // rows.
        if (position == itemCount - 1) {
            onFetchNextPage()
        }
    }

    class ChiefComplaintViewHolder(itemView: View, private val onClick: (ChiefComplaint?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.chiefComplaintCheckBox)

        fun bind(chiefComplaint: ChiefComplaint, isChecked: Boolean) {
            checkBox.text = chiefComplaint.title
            checkBox.isChecked = isChecked

            // The CheckBox has already toggled itself when this runs, so clicking a checked box
            // reports null.
            checkBox.setOnClickListener {
                if (checkBox.isChecked) {
                    onClick.invoke(chiefComplaint)
                } else {
                    onClick.invoke(null)
                }
            }
        }
    }
}
