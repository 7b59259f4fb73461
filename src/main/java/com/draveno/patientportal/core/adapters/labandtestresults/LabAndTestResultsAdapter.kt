/*
 * Shows lab result entries by passing the list, LabAndTestsResultsViewHolder and the title,
 * subtitle and action card layout to NewRecyclerViewAdapter, which does the creating and binding.
 */
package com.draveno.patientportal.core.adapters.labandtestresults

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.labandtestresults.viewholder.LabAndTestsResultsViewHolder
import com.draveno.patientportal.core.model.labresults.LabResultsUIData

class LabAndTestResultsAdapter(items: MutableList<LabResultsUIData>):
    NewRecyclerViewAdapter<LabResultsUIData>(
        items,
        LabAndTestsResultsViewHolder::class.java,
        R.layout.card_title_subtitle_action_item
    ) {
        var items = items
}
