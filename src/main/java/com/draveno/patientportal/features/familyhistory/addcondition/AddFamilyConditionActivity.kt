/*
 * Runs a two-page wizard for adding a family condition: condition search first, then relative
 * selection. All wizard state lives in stepController, cast to FamilyHistoryPresenterView. Both
 * fragments share that state through getPresenterView. initViews seeds it from the intent extras
 * before onViewsCreated builds the pages. The fragments then call resetSteps to recompute whether
 * Next is enabled.
 */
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
     * Step 2 gets the relative-selection title; step 1 and any other value get the generic add
     * title.
     */
    override fun getTitleText(): String =
        if ((stepController as FamilyHistoryPresenterView).getCurrentStep() == 2)
            "Select Family Member"
        else
            "Add New Family History"

    override fun initViews() {
        // Missing extras fall back to empty text and an empty relatives list, so the wizard still
        // starts.
        val customText = intent?.extras?.getString("CURRENT_CUSTOM_TEXT") ?: ""
        val list = intent?.extras?.getParcelableArrayList<FamilyRelative>("RELATIVES") ?: ArrayList()
        (stepController as FamilyHistoryPresenterView).showItems(ArrayList<Any>(list))
        (stepController as FamilyHistoryPresenterView).setSearchText(customText)
        // The views exist now: the wizard builds its steps.
        onViewsCreated()
    }

    /**
     * The final submit clears the shared search state.
     */
    override fun onFinalSubmit() {
        (stepController as FamilyHistoryPresenterView).clearSearch()
    }

    override fun createPagerAdapter(): AddFamilyConditionPageAdapter {
        // The current step is set to 1 while the adapter is built. The search page is added before
        // the relative page, which matches the step numbers checked in resetSteps.
        val adapter = AddFamilyConditionPageAdapter(supportFragmentManager).apply {
            (stepController as FamilyHistoryPresenterView).setCurrentStep(1)
            addFragment(SearchFamilyConditionFragment())
            addFragment(SelectRelativeWithConditionFragment())
        }
        return adapter
    }

    override fun resetSteps() {
        // search type 1 is the condition search page, 2 the relative selection page
        if ((stepController as FamilyHistoryPresenterView).getCurrentStep() == 1) {
            // Any step other than 1 or 2 leaves the Next button state unchanged.
            setNextEnabled((stepController as FamilyHistoryPresenterView).hasSearchResults())
        } else if ((stepController as FamilyHistoryPresenterView).getCurrentStep() == 2) {
            setNextEnabled((stepController as FamilyHistoryPresenterView).isSearchActive())
        }
    }

    override fun getConfirmText(): String = "Yes"

    override fun getCancelText(): String = "No"

    /**
     * The exit confirmation reuses an existing cancel message with an empty title and Yes/No
     * buttons.
     */
    override fun getExitMessage(): String = getString(R.string.cancel_request_appointment_message)

    override fun getExitTitle(): String = ""

    /**
     * The presenter's state is dismissed first, then the view is re-attached.
     */
    fun onLoadFinished() {
        (stepController as FamilyHistoryPresenterView).dismiss()
        (stepController as FamilyHistoryPresenterView).attachView(this)
    }

    override fun onResume() {
        // The shared controller is linked to this activity only while it is resumed.
        super.onResume()
        (stepController as FamilyHistoryPresenterView).attachView(this)
    }

    override fun onPause() {
        (stepController as FamilyHistoryPresenterView).detachView()
        super.onPause()
    }

    override fun getStepController(): FamilyHistoryPresenterView = stepController as FamilyHistoryPresenterView

    /**
     * This returns the same object as getStepController; the fragments use it to reach the shared
     * wizard state.
     */
    fun getPresenterView(): FamilyHistoryPresenterView = stepController as FamilyHistoryPresenterView

    /**
     * Going back after a save shows a confirmation instead of leaving at once.
     */
    override fun navigateBack() = showSaveSuccess()

    fun showSaveSuccess() {
        // The dialog is not cancelable, so only OK dismisses it and finishes the activity.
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
