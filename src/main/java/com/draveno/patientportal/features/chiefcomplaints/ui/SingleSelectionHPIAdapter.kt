package com.draveno.patientportal.features.chiefcomplaints.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.SingleSelectionRecyclerViewAdapter

/**
 * Uses the same layout as CheckboxHPIAdapter but binds through SingleSelectionHPIViewHolder.
 */
class SingleSelectionHPIAdapter(list: List<Any?>):
    SingleSelectionRecyclerViewAdapter(list, SingleSelectionHPIViewHolder::class.java, R.layout.checkbox_hpi_answer)
