/*
 * Shows allergy data through MultiViewHolderAdapter, which is given three view holder classes,
 * each paired with its layout: allergy item cards, single-line section headers and an "other"
 * card. The presenter is passed to the base, and the final argument is null. A
 * StickyHeaderItemDecoration built around this adapter calls back into bindHeaderData to fill the
 * pinned header's text.
 */
package com.draveno.patientportal.core.adapters.allergies

import android.view.View
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.MultiViewHolderAdapter
import com.draveno.patientportal.core.adapters.allergies.viewholders.AllergiesHeaderViewHolder
import com.draveno.patientportal.core.adapters.allergies.viewholders.AllergiesItemViewHolder
import com.draveno.patientportal.core.adapters.allergies.viewholders.AllergiesOtherViewHolder
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterListener
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterPresenter

class AllergiesAdapter(
    data: List<AllergiesUIDataContainer>,
    presenter: AllergiesAdapterPresenter
) :
    MultiViewHolderAdapter<AllergiesAdapterListener, AllergiesAdapterPresenter,
            AllergiesUIDataContainer>(
        data,
        AllergiesItemViewHolder::class.java,
        R.layout.card_allergies_item,
        AllergiesHeaderViewHolder::class.java,
        R.layout.single_line_list_header,
        AllergiesOtherViewHolder::class.java,
        R.layout.card_other_item,
        presenter,
        null
    ) {

    /**
     * Built once per adapter around this instance, so every getHeaderItemDecorator call returns
     * the same decoration.
     */
    private val itemDecoration = StickyHeaderItemDecoration(this)

    /**
     * The header text is the title of the item at headerPosition, so that item must carry the
     * section title.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        header.findViewById<TextView>(R.id.single_line_header_text).text =
            getItemForPosition(headerPosition).title
    }

    fun getHeaderItemDecorator(): StickyHeaderItemDecoration {
        return itemDecoration
    }

}
