/*
 * Binds the section header rows of the allergy list by typing SingleLineHeaderViewHolder to the
 * allergy data, presenter and listener, and adds no behaviour of its own.
 */
package com.draveno.patientportal.core.adapters.allergies.viewholders

import android.view.View
import com.draveno.patientportal.core.adapters.viewholders.SingleLineHeaderViewHolder
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterListener
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterPresenter

class AllergiesHeaderViewHolder(view: View) :
    SingleLineHeaderViewHolder<AllergiesUIDataContainer, AllergiesAdapterPresenter,
            AllergiesAdapterListener>(view)
