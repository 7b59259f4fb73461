/*
 * Binds a list of HPI answer options to CheckboxHPIViewHolder rows inflated from
 * checkbox_hpi_answer, with list behaviour left to NewRecyclerViewAdapter.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.features.chiefcomplaints.model.HPIAnswerOptionValue
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter

class CheckboxHPIAdapter(list: List<HPIAnswerOptionValue>):
    NewRecyclerViewAdapter<HPIAnswerOptionValue>(list, CheckboxHPIViewHolder::class.java, R.layout.checkbox_hpi_answer)
