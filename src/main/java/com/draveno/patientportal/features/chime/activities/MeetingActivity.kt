/*
 * Hosts a video meeting by watching the ThreeWayMeetingSessionViewModel join result. A successful
 * JoinMeetingResponse becomes a DefaultMeetingSession and a camera capture source, both stored in
 * that view model, and then ThreeWayMeetingFragment is shown. The view model keeps the session, so
 * a recreated activity reuses it instead of building another. A failed join or an incomplete
 * response shows a snackbar and finishes on dismissal, while the sessionEnded signal finishes with
 * RESULT_OK and a MESSAGE extra.
 */
package com.draveno.patientportal.features.chime.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import chime.meeting.JoinMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.features.chime.fragment.ThreeWayMeetingFragment
import com.draveno.patientportal.features.chime.viewmodels.ThreeWayMeetingSessionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeetingActivity : Hilt_MeetingActivity() {
    private val logger: ConsoleLogger = ConsoleLogger(level = LogLevel.DEBUG)
    /**
     * Assigned in onCreate before any observer is registered, since the joinMeeting observer and
     * showMeetingFragment both touch it.
     */
    private lateinit var loadingContainer: View
    private val viewModel: ThreeWayMeetingSessionViewModel by viewModels()

    companion object {
        // Starts the activity for a result from the given fragment with request code 11, so the
        // result set in finishWithResult comes back to that fragment.
        fun launch(fragment: Fragment) {
            val intent = Intent(fragment.requireContext(), MeetingActivity::class.java)
            fragment.startActivityForResult(intent, 11)
        }
    }

    // Back is consumed here; it only ends a meeting that is already running.
    override fun onBackPressed() {
        if (viewModel.hasMeetingSession) {
            viewModel.stopMeeting()
        }
    }

    override fun getContainerView(): View? {
        return findViewById(R.id.rootContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)
        loadingContainer = findViewById(R.id.loadingContainer)

        // Only a success that carries data starts the session; a success with null data changes
        // nothing and leaves the loading view as it was.
        viewModel.joinMeeting.observe(this) { response ->
            if (response.isSuccess) {
                response.data?.let { joinResponse: JoinMeetingResponse ->
                    startSession(joinResponse)
                }
            } else if (response.isError) {
                showStartError()
            } else if (response.isLoading) {
                loadingContainer.visibility = View.VISIBLE
            }
        }

        viewModel.sessionEnded.observe(this) { result ->
            finishWithResult(result)
        }
    }

    /**
     * The result code is RESULT_OK in both cases, so callers can tell an error apart only by
     * MESSAGE. It holds the streaming error text when dueToError is true and an empty string
     * otherwise.
     */
    private fun finishWithResult(dueToError: Boolean) {
        val intent = Intent()
        intent.putExtra(
            "MESSAGE",
            if (dueToError) getString(R.string.video_streaming_error) else ""
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun createSessionConfiguration(
        joinMeetingResponse: JoinMeetingResponse,
    ): MeetingSessionConfiguration? {
        // Both meeting and attendee are required; if either is missing the result is null, which
        // startSession reports through showStartError.
        return if (joinMeetingResponse.meeting == null || joinMeetingResponse.attendee == null) {
            null
        } else MeetingSessionConfiguration(
            CreateMeetingResponse(joinMeetingResponse.meeting),
            CreateAttendeeResponse(joinMeetingResponse.attendee)
        )
    }

    private fun startSession(joinResponse: JoinMeetingResponse) {
        // A session already stored in the view model, as after a configuration change, is reused
        // so that a second DefaultMeetingSession is not created for the same join.
        if (viewModel.hasMeetingSession) {
            showMeetingFragment()
            return
        }

        val configuration = createSessionConfiguration(joinResponse)
        val meetingSession = configuration?.let {
            // The session and the capture source below both take their EGL core factory from
            // viewModel.eglCoreFactory.
            DefaultMeetingSession(
                it,
                logger,
                applicationContext,
                viewModel.eglCoreFactory
            )
        }

        if (meetingSession == null) {
            showStartError()
            return
        } else {
            viewModel.setMeetingSession(meetingSession)
        }

        // The camera capture source is built only after the session is stored, and it gets the
        // session's eventAnalyticsController before being passed to the view model.
        val surfaceTextureCaptureSourceFactory =
            DefaultSurfaceTextureCaptureSourceFactory(logger, viewModel.eglCoreFactory)
        val cameraCaptureSource = DefaultCameraCaptureSource(
            applicationContext,
            logger,
            surfaceTextureCaptureSourceFactory
        )
        cameraCaptureSource.eventAnalyticsController =
            meetingSession?.eventAnalyticsController
        viewModel.setCameraCapture(cameraCaptureSource)
        showMeetingFragment()
    }

    private fun showStartError() {
        // With no root container no snackbar appears, and the activity stays open because finish
        // is called only from onDismissed.
        getContainerView()?.run {
            showSnackbarWithAction(
                this,
                getString(R.string.user_notification_meeting_start_error),
                Snackbar.LENGTH_SHORT,
                R.color.modmed_red_200,
                object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        finish()
                    }

                    override fun onShown(transientBottomBar: Snackbar?) {
                        super.onShown(transientBottomBar)
                    }
                }
            )
        }
    }

    /**
     * Each call replaces the content of rootLayout with a new ThreeWayMeetingFragment and hides
     * the loading view.
     */
    private fun showMeetingFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.rootLayout, ThreeWayMeetingFragment()).commit()
        loadingContainer.visibility = View.GONE
    }
}
