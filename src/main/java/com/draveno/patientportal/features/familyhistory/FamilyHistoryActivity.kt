/*
 * Shows the patient's family history list and routes to the add, custom-entry and edit screens.
 * The injected presenter is attached in onResume and detached in onPause. While attached,
 * initialize drives it, and it calls back the show/hide methods and onLoadFinished, which refills
 * the adapter. Adapter clicks arrive through FamilyHistoryListListener. The add and edit screens
 * receive the presenter's custom text, relatives and selected condition in Bundle extras under
 * fixed string keys.
 */
package com.draveno.patientportal.features.familyhistory

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.familyhistory.FamilyHistoryListAdapter
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.features.familyhistory.addcondition.AddCustomFamilyConditionActivity
import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity
import com.draveno.patientportal.features.familyhistory.editcondition.EditFamilyConditionActivity
import com.draveno.patientportal.features.familyhistory.interfaces.FamilyHistoryListListener
import contract.FamilyHistoryView

class FamilyHistoryActivity : Hilt_FamilyHistoryActivity(), FamilyHistoryView,
    FamilyHistoryListListener {

    override fun getEmptyText(): Int = R.string.family_history_empty_text

    override fun getEmptyImageRes(): Int = R.drawable.ic_family_empty

    override fun getActionText(): Int = R.string.family_add_text

    override fun getEmptyActionText(): Int = R.string.family_add_text

    override fun getEmptyActionClickListener(): (View) -> Unit = { openAddFamilyCondition() }

    /**
     * A tapped row opens the edit screen for that item.
     */
    override fun onFamilyHistoryItemClicked(familyHistoryItemUI: FamilyHistoryItemUI) = openEditCondition(familyHistoryItemUI)

    override fun showRetryAlert() {
        // Re-attaches this view so that presenter.retry() has a view to report its results to.
        presenter.attachView(this)
        showAlertDialog(
            getString(R.string.generic_error_title),
            getString(R.string.error_generic_unknown_error),
            0,
            getString(R.string.retry_action),
            { dialog, _ ->
                presenter.retry()
                dialog?.dismiss()
            },
            getString(R.string.cancel),
            { dialog, _ -> dialog?.dismiss() }
        )
    }

    override fun onAddClicked() {
        // The action button skips the search wizard and goes straight to free-text entry,
        // prefilled with the presenter's current other-history text.
        val customText = presenter.otherFamilyHistory
        val intent = Intent(this, AddCustomFamilyConditionActivity::class.java)
        val bundle = Bundle().apply {
            putString("CURRENT_CUSTOM_TEXT", customText)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onLoadFinished() {
        // filterIsInstance keeps only FamilyHistoryItemUI entries, and setNewData replaces the
        // whole adapter list with them.
        adapter.setNewData(presenter.getFamilyHistoryItems().filterIsInstance<FamilyHistoryItemUI>())
    }

    override fun initPresenter() {
        // The presenter is injected before onCreate.
    }

    override fun onViewsBound() {
        applyActionBar("Family History", true)
        title = "Family History"
    }

    /**
     * These map the presenter's view contract onto the base screen's helpers: content toggles the
     * action button, and pending status toggles the review text.
     */
    override fun showNoHistoryMessage() = showEmptyView()
    override fun hideNoHistoryMessage() = hideEmptyView()
    override fun showFamilyHistoryList() = showList()
    override fun hideFamilyHistoryList() = hideList()
    override fun hideContent() = hideAction()
    override fun showContent() = showAction()
    override fun showPendingStatus() = showReviewText()
    override fun hidePendingStatus() = hideReviewText()

    override fun createAdapter(): FamilyHistoryListAdapter =
        FamilyHistoryListAdapter(presenter.getFamilyHistoryItems().filterIsInstance<FamilyHistoryItemUI>().toMutableList())

    override fun onResume() {
        super.onResume()
        // Order matters: the view and the click listener are in place before initialize, so
        // callbacks and taps during loading reach this activity.
        presenter.attachView(this)
        adapter.addListener(this)
        presenter.initialize()
    }

    override fun onPause() {
        // Registration is undone before super.onPause, so a paused activity gets no adapter clicks
        // or presenter callbacks.
        adapter.removeListener()
        presenter.detachView()
        super.onPause()
    }

    private fun openAddFamilyCondition() {
        val intent = Intent(this, AddFamilyConditionActivity::class.java)
        val bundle = Bundle().apply {
            putString("CURRENT_CUSTOM_TEXT", presenter.otherFamilyHistory)
            // The relatives are copied into an ArrayList because putParcelableArrayList takes one.
            // AddFamilyConditionActivity.initViews reads them back under "RELATIVES".
            putParcelableArrayList(
                "RELATIVES", ArrayList<FamilyRelative>().apply {
                    presenter.getRelativesList().forEach { add(it) }
                }
            )
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openEditCondition(item: FamilyHistoryItemUI) {
        val intent = Intent(this, EditFamilyConditionActivity::class.java)
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "RELATIVES", ArrayList<FamilyRelative>().apply {
                    presenter.getRelativesList().forEach { add(it) }
                }
            )
            // The edit screen receives the presenter's full record for the tapped row under
            // "CONDITION", alongside the same relatives list.
            putParcelable("CONDITION", presenter.getCurrentFamilyHistory(item))
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object
}
