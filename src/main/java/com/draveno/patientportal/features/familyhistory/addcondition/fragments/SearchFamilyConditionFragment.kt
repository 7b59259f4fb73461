/*
 * Runs the first wizard page: a condition search backed by a generic search base and its
 * presenter. Checking or unchecking a result writes the selection into the host activity's shared
 * FamilyHistoryPresenterView. The fragment then asks the activity to recompute Next. A
 * custom-entry row lets the user switch to free-text entry and carries the typed search text
 * along.
 */
package com.draveno.patientportal.features.familyhistory.addcondition.fragments

import android.content.Intent
import android.os.Bundle
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.familyhistory.addcondition.AddCustomFamilyConditionActivity
import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity
import views.SearchResultsView
import app.familyhistory.FamilyHistoryScreen
import java.util.ArrayList

class SearchFamilyConditionFragment :
    Hilt_SearchFamilyConditionFragment<FamilyHistoryScreen, SearchResultsView, FamilyHistorySearchItem>(),
    SearchResultsView {

    override fun getInitialImageRes(): Int = R.drawable.ic_family_empty
    override fun getInitialText(): String = getString(R.string.search_to_add_family_history)
    override fun getSearchHint(): String = getString(R.string.search_conditions_hint)
    override fun getNoResultsText(): String = getString(R.string.search_to_add_family_history)

    override fun setupPresenter() {
        // The view is attached here at setup and again in onResume, so it is linked again after
        // the fragment returns to the foreground.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onItemSelected(id: Long, isChecked: Boolean) {
        // A checked id is resolved to its search item and stored as the selection; unchecking
        // stores null.
        presenter.setItemChecked(id, isChecked)
        (activity as? AddFamilyConditionActivity)?.let {
            if (isChecked) {
                it.getPresenterView().setSelectedItem(
                    presenter.findItemById(id)
                )
            } else {
                it.getPresenterView().setSelectedItem(null)
            }
            // The shared results are reset before resetSteps recomputes whether Next is
            // enabled.
            it.getPresenterView().showSearchResults(ArrayList())
            it.resetSteps()
        }
    }

    override fun onAddManuallyClicked() {
        (activity as? AddFamilyConditionActivity)?.let {
            // The text typed so far becomes the starting text of the free-text screen.
            val customText =
                it.getPresenterView().getSearchText()
            val intent = Intent(activity, AddCustomFamilyConditionActivity::class.java)
            val bundle = Bundle().apply {
                putString("CURRENT_CUSTOM_TEXT", customText)
            }
            intent.putExtras(bundle)
            startActivity(intent)
            (activity as AddFamilyConditionActivity).finish()
        }
    }

    /**
     * Builds the extra row shown for manual entry, with id 0 and the two prompt strings.
     */
    override fun getCustomEntryItem(): SearchDataUI =
        SearchDataUI(
            0,
            getString(R.string.can_t_find_the_family_condition),
            getString(R.string.tap_here_to_manually_add_family_condition),
            false
        )
}
