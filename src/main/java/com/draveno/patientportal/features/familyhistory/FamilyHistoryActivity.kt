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
import familyhistory.FamilyHistoryView

/**
 * Main family-history list. Each resume reloads from the presenter, so conditions added or edited
 * on the screens it opens show up when it comes back into view.
 */
class FamilyHistoryActivity : FamilyHistoryBaseActivity(), FamilyHistoryView,
    FamilyHistoryListListener {

    override val emptyTextRes: Int
        get() = R.string.family_history_empty_text

    override val emptyImageRes: Int
        get() = R.drawable.ic_family_empty

    override val actionButtonText: Int
        get() = R.string.family_add_text

    override val emptyActionText: Int
        get() = R.string.family_add_text

    override fun handlePrimaryAction(): ((view: View) -> Unit)? = { openAddFamilyCondition() }

    override fun onItemClick(item: FamilyHistoryItemUI) = openEditCondition(item)

    /**
     * The view is attached again here so that the retry's loadData can report back to this
     * activity even if it was detached.
     */
    override fun showRetryAlert() {
        presenter().attachView(this)
        showAlertDialog(
            getString(R.string.generic_error_title),
            getString(R.string.error_generic_unknown_error),
            0,
            getString(R.string.retry_action),
            { dialog, _ ->
                presenter().loadData()
                dialog?.dismiss()
            },
            getString(R.string.cancel),
            { dialog, _ -> dialog?.dismiss() }
        )
    }

    /**
     * Uses the same extra key that AddFamilyConditionActivity reads, so the custom screen starts
     * with the presenter's current text.
     */
    override fun openAddCustomCondition() {
        val customText = presenter().getCustomText()
        val intent = Intent(this, AddCustomFamilyConditionActivity::class.java)
        val bundle = Bundle().apply {
            putString("CURRENT_CUSTOM_TEXT", customText)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun refreshData() {
        adapter.setNewData(presenter().getHistoryItems())
    }

    override fun reloadData() {
        presenter().attachView(this)
        presenter().loadData()
    }

    override fun setupToolbar() {
        applyActionBar("Family History", true)
        title = "Family History"
    }

    /**
     * Starts with whatever items the presenter already holds. refreshData swaps in the loaded list
     * later.
     */
    override fun createListAdapter(): FamilyHistoryListAdapter =
        FamilyHistoryListAdapter(presenter().getHistoryItems())

    /**
     * The presenter is attached before loadData so the load result reaches this view. This runs on
     * every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        presenter().attachView(this)
        adapter.setListener(this)
        presenter().loadData()
    }

    /**
     * The listener is cleared before the presenter is detached, so item taps while paused never
     * reach this activity. This is the reverse of onResume.
     */
    override fun onPause() {
        adapter.setListener(null)
        presenter().detachView()
        super.onPause()
    }

    /**
     * The keys "CURRENT_CUSTOM_TEXT" and "RELATIVES" must match the ones
     * AddFamilyConditionActivity.readIntentExtras reads.
     */
    private fun openAddFamilyCondition() {
        val intent = Intent(this, AddFamilyConditionActivity::class.java)
        val bundle = Bundle().apply {
            putString("CURRENT_CUSTOM_TEXT", presenter().getCustomText())
            putParcelableArrayList(
                "RELATIVES", ArrayList<FamilyRelative>().apply {
                    presenter().getRelatives().forEach { add(it) }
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
                    presenter().getRelatives().forEach { add(it) }
                }
            )
            // The condition is looked up from the presenter for the tapped UI item, not passed on
            // as the UI item itself.
            putParcelable("CONDITION", presenter().getConditionFor(item))
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object
}
