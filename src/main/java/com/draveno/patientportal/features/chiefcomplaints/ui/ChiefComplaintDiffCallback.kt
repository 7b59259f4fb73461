/*
 * Tells ListAdapter how to diff chief complaint lists: rows are the same item when mainId matches,
 * and they are redrawn only when title changes.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import androidx.recyclerview.widget.DiffUtil
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint

object ChiefComplaintDiffCallback : DiffUtil.ItemCallback<ChiefComplaint>() {
    override fun areItemsTheSame(oldItem: ChiefComplaint, newItem: ChiefComplaint): Boolean {
        return oldItem.mainId == newItem.mainId
    }

    override fun areContentsTheSame(oldItem: ChiefComplaint, newItem: ChiefComplaint): Boolean {
        // Only title is compared because it is the only item field the row displays.
        return oldItem.title == newItem.title
      }
}
