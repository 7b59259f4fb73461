package com.draveno.patientportal.features.chiefcomplaints.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter

/**
 * Binds each answer with CheckboxHPIViewHolder using the checkbox_hpi_answer layout.
 */
class CheckboxHPIAdapter(list: List<Any?>):
    NewRecyclerViewAdapter(list, CheckboxHPIViewHolder::class.java, R.layout.checkbox_hpi_answer)
