/*
 * Fills the "other" row of the family history list. It shows a fixed title, uses the item's
 * conditionName as the body text, and sets an action button that calls onAddClicked. The title,
 * text and action views are inherited from OtherItemBaseViewHolder.
 */
package com.draveno.patientportal.core.adapters.familyhistory.viewholder

import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.OtherItemBaseViewHolder
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryAdapterPresenter
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryListListener

class FamilyHistoryOtherItemViewHolder(view: View) : OtherItemBaseViewHolder<FamilyHistoryItemUI,
        FamilyHistoryAdapterPresenter, FamilyHistoryListListener>(view) {

    override fun bindViewWithData(data: FamilyHistoryItemUI, presenter: FamilyHistoryAdapterPresenter?,
                                  imageLoadingUtils: ImageLoadingUtils?, listener: FamilyHistoryListListener) {
        title.setText(R.string.other_family_title)
        text.setText(data.conditionName)
        // The item is not passed on, so the tap always leads to the same add callback whatever
        // this row holds.
        action.setOnClickListener { listener.onAddClicked() }
    }
}
