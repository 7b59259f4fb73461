package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.onlinecheckin.NotifyArrivalViewModel

@LayoutRes
private const val LAYOUT_RES = R.layout.activity_notify_arrival

class NotifyArrivalActivity : NotifyArrivalActivityBase() {

    private val viewModel: NotifyArrivalViewModel by viewModels()

    private val imHereButton: Button by lazy { findViewById(R.id.imHereButton) }
    private val notThereYet: Button by lazy { findViewById(R.id.notNowButton) }
    private val loading: View by lazy { findViewById(R.id.loadingContainer) }
    private val notifyArrivalTask: ToDoTask by lazy {
        intent.extras?.get("ImHereTask") as ToDoTask?
            ?: throw IllegalArgumentException("Task is mandatory")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LAYOUT_RES)

        this.let {
            imHereButton.setOnClickListener { view -> onImHereClicked(view) }
            notThereYet.setOnClickListener { view -> onNotThereYetClicked(view) }
        }
    }

    companion object {
        fun start(context: Context, notifyArrivalTask: ToDoTask) {
            context.startActivity(Intent(context, NotifyArrivalActivity::class.java).apply {
                putExtra("ImHereTask", notifyArrivalTask)
            })
        }

        private fun NotifyArrivalActivity.onImHereClicked(view: View) {
            val id = notifyArrivalTask.task?.id

            // A task with no inner task, or with no id, cannot be sent, so only a toast is shown
            // and the button stays enabled.
            if (id == null) {
                Toast.makeText(this, R.string.general_error_message, Toast.LENGTH_SHORT).show()
            } else {
                // The button stays disabled until an error comes back, so a second tap cannot send
                // the request again while one is pending.
                view.isEnabled = false
                viewModel.notifyPractice(id)
                // Observed from the first tap only: a retry keeps that observer, so each result is
                // handled once and the earlier error is not shown again.
                if (viewModel.notifyArrivalStatusLiveData.hasObservers()) return
                viewModel.notifyArrivalStatusLiveData.observe(this) {
                    when {
                        it.isLoading -> {
                            loading.visibility = View.VISIBLE
                        }

                        // On success the confirmation screen replaces this one, so Back from there
                        // does not return here.
                        it.isSuccess -> {
                            loading.visibility = View.GONE
                            NotifyArrivalConfirmationActivity.start(this)
                            this.finish()
                        }

                        it.isError -> {
                            view.isEnabled = true
                            loading.visibility = View.GONE
                            Toast.makeText(this, R.string.general_error_message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun NotifyArrivalActivity.onNotThereYetClicked(view: View) {
            finish()
        }
    }
}
