/*
 * Sets up the family history list on a two-view-holder adapter. Regular condition rows use
 * FamilyHistoryItemViewHolder with the three-line icon card layout. The "other" row uses
 * FamilyHistoryOtherItemViewHolder with the other-item card layout. A fresh FamilyMembersChecker
 * and a null final argument are handed to TwoViewHolderAdapter, which picks the holder for each
 * row.
 */
package com.draveno.patientportal.core.adapters.familyhistory

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.TwoViewHolderAdapter
import com.draveno.patientportal.core.adapters.familyhistory.viewholder.FamilyHistoryItemViewHolder
import com.draveno.patientportal.core.adapters.familyhistory.viewholder.FamilyHistoryOtherItemViewHolder
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryAdapterPresenter
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryListListener
import familyhistory.presenter.FamilyMembersChecker

class FamilyHistoryListAdapter(data: MutableList<FamilyHistoryItemUI>) : TwoViewHolderAdapter<FamilyHistoryListListener,
        FamilyHistoryAdapterPresenter, FamilyHistoryItemUI>(
    data, FamilyHistoryItemViewHolder::class.java, R.layout.card_three_lines_icon_item,
    FamilyHistoryOtherItemViewHolder::class.java, R.layout.card_other_item, FamilyMembersChecker(), null)
