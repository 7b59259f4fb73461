/*
 * Runs the add-allergy flow as three pager steps: search, reactions, then severity and date. Every
 * step check goes through steps, which casts stepController to AddAllergyContract on each access.
 * Extras from AllergiesActivity seed the contract in onStepsReady, and resetSteps enables Next
 * from the current step's check. A submit ends in a success dialog that returns RESULT_OK to the
 * caller.
 */
package com.draveno.patientportal.features.allergies.addallergies

import addallergy.AddAllergyContract
import addallergy.AddAllergyView
import android.app.Activity
import android.app.AlertDialog
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.allergies.AddAllergyPageAdapter
import com.draveno.patientportal.features.allergies.addallergies.fragments.ReactionSeverityAndDateFragment
import com.draveno.patientportal.features.allergies.addallergies.fragments.SearchAllergyFragment
import com.draveno.patientportal.features.allergies.addallergies.fragments.SelectAllergyReactionsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddAllergyActivity : Hilt_AddAllergyActivity(), AddAllergyView {

    /**
     * This is a getter rather than a stored field, so the cast repeats on every use and throws
     * ClassCastException if stepController has another type.
     */
    private val steps: AddAllergyContract
        get() = stepController as AddAllergyContract

    override fun getStepController(): AddAllergyContract = steps

    /**
     * Fragment order defines the step numbers used elsewhere: page one is step 1, so resetSteps
     * and getTitleText depend on this order.
     */
    override fun createPagerAdapter(): AddAllergyPageAdapter {
        AddAllergyPageAdapter(supportFragmentManager).let {
            it.addFragment(SearchAllergyFragment())
            it.addFragment(SelectAllergyReactionsFragment())
            it.addFragment(ReactionSeverityAndDateFragment())
            steps.setCurrentStep(1)
            return it
        }
    }

    /**
     * Steps 2 and 3 both show Reaction.
     */
    override fun getTitleText(): String {
        return if (steps.getCurrentStep() == 1) "Add allergy" else "Reaction"
    }

    override fun getCancelText(): String {
        return "No"
    }

    override fun getConfirmText(): String {
        return "Yes"
    }

    override fun getExitTitle(): String {
        return ""
    }

    override fun getExitMessage(): String {
        return getString(R.string.cancel_request_appointment_message)
    }

    /**
     * Only steps 1 to 3 are handled; any other step number leaves the Next state as it was.
     */
    override fun resetSteps() {
        when (steps.getCurrentStep()) {
            1 -> {
                setNextEnabled(steps.hasAllergy())
            }

            2 -> {
                setNextEnabled(steps.hasReactions())
            }

            3 -> {
                setNextEnabled(steps.canSubmit())
            }
        }
    }

    override fun onFinalSubmit() {
        steps.submit()
    }

    /**
     * Missing extras fall back to empty values. reset runs before the setters, so the values added
     * here are not undone by it.
     */
    override fun onStepsReady() {
        val allergyText = intent?.extras?.getString("CURRENT_CUSTOM_TEXT") ?: ""
        val reactionsList = intent?.extras?.getParcelableArrayList<AllergyResponseType>("REACTIONS_LIST") ?: ArrayList()
        val severityList = intent?.extras?.getParcelableArrayList<AllergySeverityEntity>("SEVERITY_LIST") ?: ArrayList()

        steps.reset()
        steps.setCustomText(allergyText)
        steps.addReactions(reactionsList)
        steps.addSeverities(severityList)
    }

    /**
     * Back presses and outside taps cannot close the dialog, so OK is the only way out. OK sets
     * RESULT_OK before finishing, which AllergiesActivity's launcher checks.
     */
    override fun showSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.success_title)
            .setMessage(R.string.add_allergy_success)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog?.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }
            .create()
            .show()
    }

    /**
     * attachView comes first so the steps built by onViewsCreated can reach this view.
     */
    override fun initViews() {
        steps.attachView(this)
        // The views exist now: the wizard builds its steps.
        onViewsCreated()
    }

    override fun onPause() {
        steps.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        steps.attachView(this)
    }

}
