/*
 * Declares the medication list's header row by fixing the generic single-line header holder to
 * medication items, the medication adapter presenter and the medication action listener. It adds
 * no behaviour of its own.
 */
package com.draveno.patientportal.core.adapters.medications.viewholder

import android.view.View
import com.draveno.patientportal.core.adapters.viewholders.SingleLineHeaderViewHolder
import com.draveno.patientportal.core.model.medication.MedicationUI
import com.draveno.patientportal.features.medications.interfaces.MedicationAdapterPresenter
import com.draveno.patientportal.features.medications.medicationlist.interfaces.MedicationActionListener

class MedicationHeaderViewHolder(view: View) :
        SingleLineHeaderViewHolder<MedicationUI, MedicationAdapterPresenter, MedicationActionListener>(view)
