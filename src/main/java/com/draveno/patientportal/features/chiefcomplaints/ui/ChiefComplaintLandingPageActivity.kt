package com.draveno.patientportal.features.chiefcomplaints.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.setSingleTapClickListener
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModel
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity
import dialogs.NotNowDialogs

class ChiefComplaintLandingPageActivity : ChiefComplaintLandingPageBase() {
    /**
     * Read on first access, so opening the activity without this extra throws at that access
     * rather than at launch.
     */
    private val ccHpiTask: ToDoTask by lazy {
        intent.getParcelableExtra(CC_HPI_TASK)
                ?: throw IllegalArgumentException("ccHpi Task field is mandatory")
    }

    /**
     * Treated as true when the extra is absent, matching launch's default.
     */
    val isPartOfOnlineCheckIn: Boolean by lazy {
        intent.getBooleanExtra(IS_PART_OF_ONLINE_CHECK_IN, true)
    }

    private val continueButton: Button by lazy { findViewById(R.id.chiefComplaintContinueButton) }

    private val taskViewModel: ChiefComplaintTaskCompleteViewModel by viewModels()

    companion object Launcher {
        // Extra keys shared by launch and the lazy readers above.
        internal const val CC_HPI_TASK = "CC_HPI_TASK"
        internal const val IS_PART_OF_ONLINE_CHECK_IN = "IsPartOfOnlineCheckIn"

        /**
         * Launches the Chief Complaint Landing Page Activity.
         *
         * @param context The context for starting the activity.
         * @param ccHpiTask The ToDoTask related to Chief Complaint HPI.
         * @param isPartOfOnlineCheckIn Whether the activity is part of the Online Check-In process. Default to true.
         */
        fun launch(context: Context, ccHpiTask: ToDoTask, isPartOfOnlineCheckIn: Boolean = true) {
            val intent = Intent(context, ChiefComplaintLandingPageActivity::class.java)
            intent.apply {
                putExtra(CC_HPI_TASK, ccHpiTask)
                putExtra(IS_PART_OF_ONLINE_CHECK_IN, isPartOfOnlineCheckIn)
            }
            context.startActivity(intent)
        }
    }

    /**
     * super is not called, so Back never closes the screen directly; the dialog's callbacks
     * decide.
     */
    override fun onBackPressed() {
        NotNowDialogs.showNotNowDialog(
            this,
            {
                completeOnlineCheckIn()
            },
            {
                cancelCcHpiTask()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chief_complaint_landing_page)

        // The same task and flag are forwarded, and finishing removes this page from the back
        // stack.
        continueButton.setSingleTapClickListener {
            ChiefComplaintListActivity.LAUNCHER.start(this, ccHpiTask, isPartOfOnlineCheckIn)
            finish()
        }

        findViewById<Button>(R.id.ccNotNowButton).setOnClickListener {
            NotNowDialogs.showNotNowDialog(
                this,
                {
                    completeOnlineCheckIn()
                },
                {
                    cancelCcHpiTask()
                })
        }
    }

    private fun cancelCcHpiTask() {
        taskViewModel.cancelTask(ccHpiTask.id)
        // Proceeds once loading ends with either success or error, so a failed cancel still
        // finishes the flow.
        taskViewModel.cancelTaskStatus.observe(this) {
            if (!it.isLoading && (it.isSuccess || it.isError)) {
                completeOnlineCheckIn()
            }
        }
    }

    private fun completeOnlineCheckIn() {
        // Outside online check-in this only closes the screen; inside it the completion page is
        // opened first.
        if (isPartOfOnlineCheckIn) {
            OnlineCheckInCompletionPageActivity.start(this)
        }
        finish()
    }
}
