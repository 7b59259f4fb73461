/*
 * Presents an appointment summary for a check-in task and lets the user either leave or begin
 * check-in. Beginning hands the task to the injected presenter, which reports back through the
 * view callbacks. showLoading and stopLoading toggle the progress indicator and the begin button,
 * showError shows a snackbar, and refresh collects the presenter's loaded data and moves on to
 * OnlineCheckInActivity. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.binding.ActivityOnlineCheckInLandingPageBinding
import app.checkin.LoadableView as OnlineCheckInView
import app.checkin.TaskItemsView as OnlineCheckInPresenter
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.toOrdinalDateString
import com.draveno.patientportal.core.extensions.toTimeString
import com.draveno.patientportal.core.model.onlinecheckin.StartActivityParamsContainer
import com.draveno.patientportal.core.model.tasks.ToDoTask
import javax.inject.Inject

class OnlineCheckInLandingPageActivity : OnlineCheckInLandingPageActivityBase(), OnlineCheckInView {
    private lateinit var binding: ActivityOnlineCheckInLandingPageBinding
    @Inject
    lateinit var presenter: OnlineCheckInPresenter

    private lateinit var titleView: TextView
    private lateinit var appointmentInfoView: TextView
    /**
     * Set in onCreate from the intent; the formatter and the click handlers read it only
     * afterwards.
     */
    private lateinit var toDoTask: ToDoTask

    /**
     * Builds two lines in the facility's time zone: the ordinal date, then "at " followed by the
     * time.
     */
    private fun formatAppointmentTime(): String {
        val appointmentDateTime = toDoTask.appointmentDate
        val appointmentDateOrdinal = appointmentDateTime.toOrdinalDateString(toDoTask.facility.timeZone)
        val appointmentTime = appointmentDateTime.toTimeString(toDoTask.facility.timeZone)
        return String.format("%s\nat %s", appointmentDateOrdinal, appointmentTime)
    }

    private fun onBeginCheckIn(view: View) {
        presenter.showTaskDetails(toDoTask)
    }

    private fun onNotNowClick(view: View) {
        finish()
    }

    override fun refresh() {
        val paramsContainer = StartActivityParamsContainer()
        // Each presenter result is stored under its own string key in the container handed to the
        // next screen.
        paramsContainer.mapOfParams["ONLINE_CHECK_IN_CONSENTS"] = presenter.getSummaries()
        paramsContainer.mapOfParams["ONLINE_CHECK_IN_INSURANCES"] = presenter.getItems()
        paramsContainer.mapOfParams["SECTIONS"] = presenter.getSections()
        OnlineCheckInActivity.launch(
            this,
            toDoTask,
            paramsContainer,
            presenter.getCopayBalance(),
            presenter.getPaymentConfiguration()
        )
        // Finishing removes this page, so backing out of check-in does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineCheckInLandingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attached before any button can be tapped, so presenter callbacks have a view to call.
        presenter.attachView(this)
        titleView = findViewById(R.id.headerTitle)
        titleView.text = getString(R.string.online_check_in_landing_page_info_label)

        // Missing extras and a missing key both yield null, which makes onCreate throw; start
        // always supplies a non-null task.
        toDoTask = intent.extras?.getParcelable(ONLINE_CHECK_IN_TASK)
            ?: throw IllegalArgumentException("This field is mandatory")

        appointmentInfoView = findViewById(R.id.onlineCheckInAppointmentInfo)
        // Produces three lines: the physician's display name, the date line, and the "at" time
        // line.
        appointmentInfoView.text = String.format(
            "%s\n%s",
            toDoTask.physician.displayName,
            formatAppointmentTime()
        )

        // This is the same button that showLoading and stopLoading enable and disable through the
        // binding.
        val beginCheckInButton = findViewById<Button>(R.id.beginCheckInButton)
        beginCheckInButton.setOnClickListener { onBeginCheckIn(it) }

        val notNowButton = findViewById<Button>(R.id.notNowButton)
        notNowButton.setOnClickListener { onNotNowClick(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showError(message: String) {
        showErrorSnackbar(binding.landingPageLayout, message, 0, R.color.modmed_red_200)
    }

    override fun showLoading() {
        with(binding) {
            progress.visibility = View.VISIBLE
            beginCheckInButton.isEnabled = false
        }
    }

    override fun showRetryAlert() {
        super.showRetryAlert()
    }

    override fun stopLoading() {
        with(binding) {
            progress.visibility = View.GONE
            beginCheckInButton.isEnabled = true
        }
    }

    companion object {
        private const val ONLINE_CHECK_IN_TASK = "ONLINE_CHECK_IN_TASK"

        /**
         * Launches the [OnlineCheckInLandingPageActivity].
         * @param context The context to launch the activity from.
         * @param onlineCheckInTask The task containing the information needed to show the check-in page
         */
        fun start(context: Context, onlineCheckInTask: ToDoTask) {
            val intent = Intent(context, OnlineCheckInLandingPageActivity::class.java)
            intent.putExtra(ONLINE_CHECK_IN_TASK, onlineCheckInTask)
            context.startActivity(intent)
        }
    }
}
