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
     * A missing extra falls back to 0.
     */
    private val ccId by lazy { intent.getIntExtra(EXTRA_CC_ID, 0) }
    private val ccHpiTaskId by lazy { intent.getIntExtra(EXTRA_CC_HPI_TASK_ID, 0) }

    private val hpiQuestionsViewModel: HpiQuestionsViewModel by viewModels()
    private val chiefComplaintTaskCompleteViewModel: ChiefComplaintTaskCompleteViewModel by viewModels()

    override fun getTitleText(): String {
        return getString(R.string.title_additional_questions)
    }

    override fun getErrorMessage(): String {
        return getString(R.string.general_error_message_with_refresh)
    }

    override fun createAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = hpiQuestionsViewModel.questionList.size
            /**
             * The stable ID comes from questionPairs, not from the position. containsItem must
             * recognise the same IDs so FragmentStateAdapter keeps or drops saved fragments
             * correctly when the list changes.
             */
            override fun getItemId(position: Int): Long = hpiQuestionsViewModel.questionPairs[position].second.toLong()
            override fun containsItem(itemId: Long): Boolean = hpiQuestionsViewModel.findQuestionByUniqueId(itemId) != null
            override fun createFragment(position: Int): Fragment {
                val questionId = hpiQuestionsViewModel.questionList[position].id
                return HPIQuestionFragment.newInstance(questionId)
            }
        }
    }

    override fun createSkipClickListener(): View.OnClickListener = View.OnClickListener { onSkipClicked(it) }
    private fun onSkipClicked(view: View) = hpiQuestionsViewModel.requestHpiQuestions2(ccId)

    override fun createSubmitClickListener(): View.OnClickListener = View.OnClickListener { onSubmitClicked(it) }
    private fun onSubmitClicked(view: View) {
        ActivityHelper.hideKeyboard(this)
        // Only the last question submits. On any other question, this button shows the
        // answer-required prompt.
        if (isLastQuestion()) {
            // Buttons stay disabled while the submit runs, to block a second submit. The
            // submitStatus error branch re-enables them.
            setButtonsEnabled(false)
            chiefComplaintTaskCompleteViewModel.submitChiefComplaintHpi(
                ccHpiTaskId, hpiQuestionsViewModel.buildChiefComplaintSubmit(ccId)
            )
        } else showAnswerRequired()
    }

    override fun onBackPressed() = NotNowDialogs.showNotNowDialog(this, this::onCompletionRequested, ::handleCancelCcHpiTask)
    private fun onCompletionRequested() = openCompletionPageAndFinish()
    /**
     * The caller, which started this screen with request code 16, receives result code 2.
     */
    private fun openCompletionPageAndFinish() { OnlineCheckInCompletionPageActivity.start(this); setResult(2); finish() }
    /**
     * The observer is attached only after the cancel request is sent. Success and error both lead
     * to the completion page, so the user leaves the screen whatever the outcome.
     */
    private fun handleCancelCcHpiTask() { chiefComplaintTaskCompleteViewModel.cancelTask(ccHpiTaskId); chiefComplaintTaskCompleteViewModel.cancelTaskStatus.observe(this) { if (!it.isLoading) when { it.isSuccess, it.isError -> openCompletionPageAndFinish() } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hpiQuestionsViewModel.requestHpiQuestions2(ccId)
        hpiQuestionsViewModel.resourceData.observe(this) {
            if (it.isLoading) showLoading()
            else if (it.isSuccess) {
                hideProgress()
                showQuestions()
                // Re-applies the button state once the questions are shown. Nothing changes if no
                // answer value has been posted yet.
                hpiQuestionsViewModel.hasAnswerData.value?.let { hasAnswer -> updateNavigationButton(hasAnswer) }
            } else if (it.isError) showErrorState()
        }
        chiefComplaintTaskCompleteViewModel.submitChiefComplaintStatus.observe(this) {
            if (it.isLoading) showLoading()
            else if (it.isSuccess) {
                hideProgress()
                openCompletionPageAndFinish()
            } else if (it.isError) {
                hideProgress()
                setButtonsEnabled(true)
                showErrorMessage(getString(R.string.general_error_message))
            }
        }
        hpiQuestionsViewModel.hasAnswerData.observe(this) { updateNavigationButton(it) }
    }

    private fun showQuestions() = showQuestionsContent()

    private fun updateNavigationButton(isAnswered: Boolean) {
        if (isLastQuestion()) {
            // The enabled state only follows isAnswered when the current question is marked
            // answered. The label is always Save here.
            if (hpiQuestionsViewModel.isCurrentAnswered) setButtonsEnabled(isAnswered)
            setNavigationButtonText(R.string.button_save)
        } else {
            if (hpiQuestionsViewModel.isCurrentAnswered) {
                setButtonsEnabled(isAnswered)
                setNavigationButtonText(R.string.button_next)
            } else setNavigationButtonText(if (!isAnswered) R.string.button_skip else R.string.button_next)
        }
    }

    companion object {
        private const val EXTRA_CC_ID = "CC_Id"
        private const val EXTRA_CC_HPI_TASK_ID = "CC_HPI_TASK_Id"

        fun start(context: Activity, ccId: Int, ccHpiTaskId: Int) {
            context.startActivityForResult(Intent(context, HpiQuestionsActivity::class.java).apply {
                putExtra(EXTRA_CC_ID, ccId)
                putExtra(EXTRA_CC_HPI_TASK_ID, ccHpiTaskId)
            }, 16)
        }
    }
}
