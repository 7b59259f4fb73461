/*
 * Shows the final online check-in screen and passes an optional arrival task to
 * CompleteOnlineCheckInViewModel when the page is created. It starts watching the view model's
 * completion status only after the user taps the button. That status drives a loading indicator,
 * and on success or error it closes the page. On success, if the result carries a task,
 * NotifyArrivalActivity is opened first.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.binding.ActivityOnlineCheckInCompletionPageBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.onlinecheckin.CompleteOnlineCheckInViewModel

class OnlineCheckInCompletionPageActivity : OnlineCheckInCompletionPageActivityBase() {
    private lateinit var binding: ActivityOnlineCheckInCompletionPageBinding
    private val viewModel: CompleteOnlineCheckInViewModel by viewModels()
    /**
     * Read lazily from the launching intent, so it stays null when start was called without a
     * task.
     */
    private val arrivalTask by lazy { intent.getParcelableExtra<ToDoTask>(IM_HERE_TASK) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineCheckInCompletionPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every creation, before any tap; its outcome reaches the UI only through
        // completionStatusLiveData.
        viewModel.handleNotifyArrivalTask(arrivalTask)
        with(binding) {
            onlineCheckInHeader.headerTitle.text = getString(R.string.thank_you_for_checking_in)
            onlineCheckInHeader.headerIcon.setImageResource(R.drawable.green_checkmark_icon)
            completeCheckInButton.setOnClickListener { onBeginCheckIn(it) }
        }
    }

    private fun onBeginCheckIn(view: View) {
        // Stays disabled so a second tap cannot add another observer; the page closes on both
        // final outcomes anyway.
        view.isEnabled = false
        // Observing starts only here, but LiveData hands a newly added observer its latest value,
        // so a status set before the tap still arrives.
        viewModel.completionStatusLiveData.observe(this) { res ->
            if (res.isLoading) {
                binding.loadingState.isVisible = true
            } else if (res.isSuccess) {
                binding.loadingState.isVisible = false
                // A returned task means the arrival notification screen follows
                res.data?.let { NotifyArrivalActivity.start(this, it) }
                finish()
            } else if (res.isError) {
                binding.loadingState.isVisible = false
                // No message is shown for an error; the page just closes.
                finish()
            }
        }
    }

    companion object {
        private const val IM_HERE_TASK = "ImHereTask"

        fun start(context: Context, task: ToDoTask? = null) {
            val intent = Intent(context, OnlineCheckInCompletionPageActivity::class.java).apply {
                putExtra(IM_HERE_TASK, task)
            }
            context.startActivity(intent)
        }
    }
}
