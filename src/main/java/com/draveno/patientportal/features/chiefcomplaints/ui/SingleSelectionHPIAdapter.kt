/*
 * Binds HPI answer options to SingleSelectionHPIViewHolder rows using checkbox_hpi_answer, with
 * selection handling left to SingleSelectionRecyclerViewAdapter.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.features.chiefcomplaints.model.HPIAnswerOptionValue
import com.draveno.patientportal.core.adapters.SingleSelectionRecyclerViewAdapter

class SingleSelectionHPIAdapter(list: List<HPIAnswerOptionValue>):
    SingleSelectionRecyclerViewAdapter<HPIAnswerOptionValue>(list, SingleSelectionHPIViewHolder::class.java, R.layout.checkbox_hpi_answer)
