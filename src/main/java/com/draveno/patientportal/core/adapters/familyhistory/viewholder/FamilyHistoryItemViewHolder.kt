/*
 * Fills the three-line card for one family-history condition. It shows the condition icon and
 * name, a fixed affected-relatives label, and the relatives text. The adapter's presenter decides
 * whether the icon is visible, and the action button passes the bound item back to the list
 * listener.
 */
package com.draveno.patientportal.core.adapters.familyhistory.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryAdapterPresenter
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryListListener

class FamilyHistoryItemViewHolder(view: View) : ViewHolderMultiList<FamilyHistoryItemUI, FamilyHistoryAdapterPresenter,
        FamilyHistoryListListener>(view) {

    val image: ImageView = view.findViewById(R.id.three_lines_item_icon)
    val title: TextView = view.findViewById(R.id.three_lines_item_name)
    private val subTitle: TextView = view.findViewById(R.id.three_lines_item_subtitle)
    val description: TextView = view.findViewById(R.id.three_lines_item_description)
    val action: Button = view.findViewById(R.id.three_lines_item_action)

    override fun bindViewWithData(data: FamilyHistoryItemUI, presenter: FamilyHistoryAdapterPresenter?,
                                  imageLoadingUtils: ImageLoadingUtils?, listener: FamilyHistoryListListener) {
        image.setImageResource(data.image)
        // The presenter must be non-null here, because !! throws a NullPointerException otherwise.
        // GONE also removes the icon's space from the layout, unlike INVISIBLE.
        image.visibility = if (presenter!!.hasFamilyMembers(data.relativesAffected)) View.VISIBLE else View.GONE
        title.setText(data.conditionName)
        subTitle.setText(R.string.affected_relatives)
        description.setText(data.relativesAffected)
        // Each bind replaces the previous click listener, so a recycled holder reports the item it
        // now shows.
        action.setOnClickListener { listener.onFamilyHistoryItemClicked(data) }
    }
}
