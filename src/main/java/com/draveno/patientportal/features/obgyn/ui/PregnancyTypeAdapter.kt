/*
 * Binds pregnancy information entries to radio-button rows through the shared single-selection
 * adapter, with one SingleSelectionPregnancyTypeViewHolder per row of the pregnancy-type layout.
 */
package com.draveno.patientportal.features.obgyn.ui

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.SingleSelectionRecyclerViewAdapter
import com.draveno.patientportal.features.obgyn.model.PregnancyInformationEntity

class PregnancyTypeAdapter(list: List<PregnancyInformationEntity>) :
    SingleSelectionRecyclerViewAdapter<PregnancyInformationEntity>(list, SingleSelectionPregnancyTypeViewHolder::class.java, R.layout.radio_button_pregnancy_type)
