/*
 * Runs a paged questionnaire for one chief complaint. On create it asks HpiQuestionsViewModel to
 * load the questions for the ccId extra, and once that succeeds the base pager shows one
 * HPIQuestionFragment per question. Next moves between pages, and on the last page it submits the
 * built answers through ChiefComplaintTaskCompleteViewModel under the task id extra. A successful
 * submit, or either choice in the back-press dialog, opens the check-in completion page, sets
 * result 2 and finishes. Each change in hasAnswerData updates the button's label and enabled state
 * for the current question.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import dialogs.NotNowDialogs
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModel
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModel
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity

class HpiQuestionsActivity : HpiQuestionsBase() {

    /**
     * Both ids fall back to 0 when the extra is missing, and each is read from the intent on first
     * use.
     */
    private val ccId by lazy { intent.getIntExtra(EXTRA_CC_ID, 0) }
    private val ccHpiTaskId by lazy { intent.getIntExtra(EXTRA_CC_HPI_TASK_ID, 0) }

    private val hpiQuestionsViewModel: HpiQuestionsViewModel by viewModels()
    private val chiefComplaintTaskCompleteViewModel: ChiefComplaintTaskCompleteViewModel by viewModels()

    override fun getTitleText(): String {
        return getString(R.string.title_additional_questions)
    }

    override fun getErrorMessageText(): String {
        return getString(R.string.general_error_message_with_refresh)
    }

    override fun createPagerAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = hpiQuestionsViewModel.getQuestionList().size
            /**
             * Ids come from the second value of each question pair, not the position. Together
             * with containsItem, this lets the adapter match kept fragments to questions after the
             * list changes.
             */
            override fun getItemId(position: Int): Long = hpiQuestionsViewModel.getQuestionPairs()[position].second.toLong()
            override fun containsItem(itemId: Long): Boolean = hpiQuestionsViewModel.findQuestionByUniqueId(itemId) != null
            override fun createFragment(position: Int): Fragment {
                val questionId = hpiQuestionsViewModel.getQuestionList()[position].id
                return HPIQuestionFragment.create(questionId)
            }
        }
    }

    /**
     * Reloads the questions for the same ccId. The resourceData observer in onCreate then shows
     * loading and sets the pager up again.
     */
    override fun getRefreshClickListener(): View.OnClickListener = View.OnClickListener { onSkipClicked(it) }
    private fun onSkipClicked(view: View) = hpiQuestionsViewModel.requestHpiQuestions(ccId)

    override fun getNextClickListener(): View.OnClickListener = View.OnClickListener { onSubmitClicked(it) }
    private fun onSubmitClicked(view: View) {
        ActivityHelper.hideKeyboard(this)
        // Only the last question submits. On any other question, this button moves to the next
        // question.
        if (isLastStep()) {
            // Disabled before sending so a second tap cannot submit twice. The error branch of the
            // submit observer turns it back on.
            setNextEnabled(false)
            chiefComplaintTaskCompleteViewModel.submitChiefComplaintHpi(
                ccHpiTaskId, hpiQuestionsViewModel.buildChiefComplaintSubmit(ccId)
            )
        } else goNext()
    }

    override fun onBackPressed() = NotNowDialogs.showNotNowDialog(this, this::onCompletionRequested, ::handleCancelCcHpiTask)
    private fun onCompletionRequested() = openCompletionPageAndFinish()
    /**
     * The caller receives result 2 for request code 16.
     */
    private fun openCompletionPageAndFinish() { OnlineCheckInCompletionPageActivity.start(this); setResult(2); finish() }
    /**
     * The status observer is added after cancelTask and treats success and error alike, so the
     * completion page opens however the cancel ends. A new observer is added on every cancel.
     */
    private fun handleCancelCcHpiTask() { chiefComplaintTaskCompleteViewModel.cancelTask(ccHpiTaskId); chiefComplaintTaskCompleteViewModel.cancelTaskStatus.observe(this) { if (!it.isLoading) when { it.isSuccess || it.isError -> openCompletionPageAndFinish() } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hpiQuestionsViewModel.requestHpiQuestions(ccId)
        hpiQuestionsViewModel.resourceData.observe(this) {
            if (it.isLoading) showLoadingState()
            else if (it.isSuccess) {
                hideLoadingState()
                showQuestions()
                // Applies the latest answer state right after the pager is built. A null value
                // skips this step and leaves the button as it was.
                hpiQuestionsViewModel.hasAnswerData.value?.let { hasAnswer -> updateNavigationButton(hasAnswer) }
            } else if (it.isError) showErrorState()
        }
        chiefComplaintTaskCompleteViewModel.submitChiefComplaintStatus.observe(this) {
            if (it.isLoading) showLoadingState()
            else if (it.isSuccess) {
                hideLoadingState()
                openCompletionPageAndFinish()
            } else if (it.isError) {
                hideLoadingState()
                setNextEnabled(true)
                showPagerError(getString(R.string.general_error_message))
            }
        }
        // Fires on every answer change for the question being shown.
        hpiQuestionsViewModel.hasAnswerData.observe(this) { updateNavigationButton(it) }
    }

    private fun showQuestions() = setupPager()

    /**
     * On a middle optional question with no answer, the label reads Skip and becomes Next once
     * answered. On a required question, the button stays disabled until it is answered.
     */
    private fun updateNavigationButton(isAnswered: Boolean) {
        if (isLastStep()) {
            // The enabled state only follows isAnswered when the current question is
            // required. The label is always Save here.
            if (hpiQuestionsViewModel.isQuestionRequired()) setNextEnabled(isAnswered)
            setNextText(R.string.button_save)
        } else {
            if (hpiQuestionsViewModel.isQuestionRequired()) {
                setNextEnabled(isAnswered)
                setNextText(R.string.button_next)
            } else setNextText(if (!isAnswered) R.string.button_skip else R.string.button_next)
        }
    }

    companion object {
        private const val EXTRA_CC_ID = "CC_Id"
        private const val EXTRA_CC_HPI_TASK_ID = "CC_HPI_TASK_Id"

        /**
         * Opens the questions for result with request code 16, carrying both ids as extras.
         */
        fun start(context: Activity, ccId: Int, ccHpiTaskId: Int) {
            context.startActivityForResult(Intent(context, HpiQuestionsActivity::class.java).apply {
                putExtra(EXTRA_CC_ID, ccId)
                putExtra(EXTRA_CC_HPI_TASK_ID, ccHpiTaskId)
            }, 16)
        }
    }
}
