package com.draveno.patientportal.features.familyhistory.addcondition

import android.app.AlertDialog
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.familyhistory.AddFamilyConditionPageAdapter
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SearchFamilyConditionFragment
import com.draveno.patientportal.features.familyhistory.addcondition.fragments.SelectRelativeWithConditionFragment
import app.mvp.PresenterWithViewContract
import app.familyhistory.FamilyHistoryPresenterView

class AddFamilyConditionActivity : Hilt_AddFamilyConditionActivity(), PresenterWithViewContract {

    /**
     * Search type 2 is the relative page, so the title follows whichever page is showing.
     */
    override fun getTitleText(): String =
        if ((presenter as FamilyHistoryPresenterView).getSearchType() == 2)
            "Select Family Member"
        else
            "Add New Family History"

    override fun readIntentExtras() {
        // Missing extras fall back to an empty string and an empty list, so the screen opens with
        // no relatives instead of failing.
        val customText = intent?.extras?.getString("CURRENT_CUSTOM_TEXT") ?: ""
        val list = intent?.extras?.getParcelableArrayList<FamilyRelative>("RELATIVES") ?: ArrayList()
        (presenter as FamilyHistoryPresenterView).showItems(list)
        (presenter as FamilyHistoryPresenterView).setSearchText(customText)
    }

    override fun clearSearchOnDestroy() {
        (presenter as FamilyHistoryPresenterView).clearSearch()
    }

    /**
     * The search type is reset to 1 so the flow always starts on the condition search. Fragments
     * are added in page order, search first and relatives second.
     */
    override fun createPagerAdapter(): AddFamilyConditionPageAdapter {
        val adapter = AddFamilyConditionPageAdapter(supportFragmentManager).apply {
            (presenter as FamilyHistoryPresenterView).setSearchType(1)
            addFragment(SearchFamilyConditionFragment())
            addFragment(SelectRelativeWithConditionFragment())
        }
        return adapter
    }

    override fun updateNextButton() {
        // search type 1 is the condition search page, 2 the relative selection page
        if ((presenter as FamilyHistoryPresenterView).getSearchType() == 1) {
            setNextEnabled((presenter as FamilyHistoryPresenterView).hasSearchResults())
        } else if ((presenter as FamilyHistoryPresenterView).getSearchType() == 2) {
            setNextEnabled((presenter as FamilyHistoryPresenterView).isSearchActive())
        }
    }

    override fun getConfirmText(): String = "Yes"

    override fun getCancelText(): String = "No"

    override fun getExitMessage(): String = getString(R.string.cancel_request_appointment_message)

    override fun getExitTitle(): String = ""

    /**
     * The current dialog is dismissed first, then the view is re-attached and data is reloaded
     * into it.
     */
    override fun onLoadFinished() {
        (presenter as FamilyHistoryPresenterView).dismiss()
        (presenter as FamilyHistoryPresenterView).attachView(this)
        (presenter as FamilyHistoryPresenterView).loadData()
    }

    override fun onResume() {
        super.onResume()
        (presenter as FamilyHistoryPresenterView).attachView(this)
    }

    override fun onPause() {
        (presenter as FamilyHistoryPresenterView).detachView()
        super.onPause()
    }

    override fun getPresenterView(): FamilyHistoryPresenterView = presenter as FamilyHistoryPresenterView

    override fun showSaveSuccess() {
        // Not cancelable, so OK is the only way out, and OK always finishes the activity.
        AlertDialog.Builder(this)
            .setTitle(R.string.success_title)
            .setCancelable(false)
            .setMessage(R.string.add_family_condition_success)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog?.dismiss()
                finish()
            }
            .create()
            .show()
    }
}
