package com.draveno.patientportal.core.adapters.dorvero

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.dorvero.viewholder.DorveRoViewHolder
import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer

/**
 * Adapter for the list of past diagnosis.
 */
class DorveRoAdapter(var items: List<DorveRoUIContainer> ) : NewRecyclerViewAdapter<DorveRoUIContainer>(items,
    DorveRoViewHolder::class.java,
    R.layout.card_title_subtitle_action_item)
