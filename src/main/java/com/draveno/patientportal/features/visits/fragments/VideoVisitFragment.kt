/*
 * Runs the video visit screen as the view side of an injected presenter: it binds the layout,
 * wires the join button and pull-to-refresh, and exposes show, hide, loading, error and navigation
 * calls that the presenter drives. A join tap disables the button, checks camera and microphone
 * permissions (requesting them with code 9393 if needed), then shows a consent dialog whose agree
 * button hands off to presenter.acceptConsent. The presenter-triggered telemedicine consent dialog
 * calls prepareJoin and then startVideoCall on agreement. The presenter is attached in
 * onCreateView, onResume, after a permission grant and after an activity result with code 11, and
 * detached in onPause. All three dialogs share one dialog field, which onDestroyView dismisses.
 */
package com.draveno.patientportal.features.visits.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.core.fragments.WebPageDialogFragment
import com.draveno.patientportal.features.chime.activities.MeetingActivity
import dagger.hilt.android.AndroidEntryPoint
import app.api.ApiHostManager
import javax.inject.Inject
import videovisit.VideoVisitPresenter
import videovisit.VideoVisitView

@AndroidEntryPoint
class VideoVisitFragment : Hilt_VideoVisitFragment(), VideoVisitView {

    /**
     * This container and the empty one are shown or hidden only through separate presenter calls,
     * so the presenter decides whether both states are ever visible together.
     */
    private lateinit var videoAvailableContainer: ConstraintLayout
    private lateinit var videoNotAvailableContainer: ConstraintLayout
    private lateinit var refreshVideoVisit: SwipeRefreshLayout
    private lateinit var joinVideoCall: Button
    private lateinit var legalDisclaimerText: TextView
    private lateinit var progress: ProgressBar
    private lateinit var connectingMessage: TextView

    /**
     * Each dialog method overwrites this one field. Because it is lateinit, onDestroyView must
     * check isInitialized before reading it.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Hilt injects this before onCreateView runs, so the presenter is ready when the view is
     * built.
     */
    @Inject
    lateinit var presenter: VideoVisitPresenter

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_visit, container, false)

        videoAvailableContainer = view.findViewById(R.id.video_visit_container)
        videoNotAvailableContainer = view.findViewById(R.id.empty_video_container)
        refreshVideoVisit = view.findViewById(R.id.refresh_video_visit)
        joinVideoCall = view.findViewById(R.id.join_video_action)
        legalDisclaimerText = view.findViewById(R.id.legal_disclaimer_text)
        progress = view.findViewById(R.id.progressBar)
        connectingMessage = view.findViewById(R.id.connection_message)

        // Listeners are wired after every findViewById, because they use the bound view fields.
        setupListeners()

        // The view is attached before loading, so the presenter's callbacks for the first load
        // have a view to reach.
        presenter.attachView(this)

        presenter.loadVideoVisit()

        return view
    }

    override fun onResume() {
        super.onResume()
        // onPause detaches the presenter, so each resume attaches it again. On first display this
        // follows the attach already made in onCreateView.
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onDestroyView() {
        // Any open consent or permission dialog is closed when the view goes away. Without the
        // isInitialized check, reading the lateinit field when no dialog was ever built would
        // throw.
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        super.onDestroyView()
    }

    // region VideoVisitView

    override fun hideVideoAvailable() {
        videoAvailableContainer.visibility = View.GONE
    }

    override fun showVideoAvailable() {
        videoAvailableContainer.visibility = View.VISIBLE
    }

    override fun hideVideoNotAvailable() {
        videoNotAvailableContainer.visibility = View.GONE
    }

    override fun showVideoNotAvailable() {
        videoNotAvailableContainer.visibility = View.VISIBLE
    }

    override fun hideConnectingMessage() {
        connectingMessage.visibility = View.GONE
    }

    override fun stopLoading() {
        // Inside HomePortalActivity, setProgressVisible(false) is used for the indicator. The
        // local bar is hidden in both branches, and the swipe spinner is cleared only if it is
        // running.
        if (activity is HomePortalActivity) {
            setProgressVisible(false)
            progress.visibility = View.GONE
        } else {
            progress.visibility = View.GONE
        }

        if (refreshVideoVisit.isRefreshing)
            refreshVideoVisit.isRefreshing = false
    }

    override fun disableJoinButton() {
        joinVideoCall.isEnabled = false
    }

    override fun enableJoinButton() {
        joinVideoCall.isEnabled = true
    }

    override fun showError(message: String) {
        val localView = view
        // The message is only shown while the root view exists and is attached to a window.
        // Otherwise it is dropped without notice.
        if (localView != null && localView.isAttachedToWindow) {
            val snackbar = Snackbar.make(localView, message, Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(localView.context.getColor(R.color.modmed_red_200))
            snackbar.show()
        }
    }

    override fun showRetryAlert() {
    }

    override fun showLoading() {
        // Inside HomePortalActivity, setProgressVisible(true) is used and the local bar is kept
        // hidden. Elsewhere, the local bar appears only when the views are bound and the swipe
        // spinner is not already showing, so two spinners never show at once.
        if (activity is HomePortalActivity) {
            setProgressVisible(true)
            progress.visibility = View.GONE
        } else {
            if (::refreshVideoVisit.isInitialized && !refreshVideoVisit.isRefreshing)
                progress.visibility = View.VISIBLE
        }
    }

    override fun launchMeeting() {
        MeetingActivity.launch(this)
    }

    override fun showTelemedicineConsent(description: String) {
        if (context != null) {
            // Uses the same non-cancelable consent layout as showConsentDialog, but fills it with
            // the presenter's description and shows the title. The dialog views are looked up
            // after show(), once the dialog's content exists.
            val builder = AlertDialog.Builder(activity).apply {
                setView(R.layout.dialog_consent_video_visit)
                setCancelable(false)
            }

            dialog = builder.create()
            dialog.show()

            val title = dialog.findViewById<TextView>(R.id.consent_title)
            val cancelButton = dialog.findViewById<Button>(R.id.action_disagree)
            val okButton = dialog.findViewById<Button>(R.id.action_agree)
            val text = dialog.findViewById<TextView>(R.id.consent_text)

            text.text = description

            title.visibility = View.VISIBLE
            title.text = getString(R.string.telemedicine_practice_consent)

            // Agreeing calls prepareJoin before startVideoCall, in that order.
            okButton.setOnClickListener {
                dialog.dismiss()
                presenter.prepareJoin()
                presenter.startVideoCall(it.context)
            }

            // Disagreeing re-enables the join button that the click handler disabled, so the user
            // can try again.
            cancelButton.setOnClickListener {
                dialog.dismiss()
                enableJoinButton()
                showError(getString(R.string.error_need_to_agree_with_the_consent))
            }
        }
    }

    override fun checkPermissionsIfCanJoin() {
        // With no context the fragment is detached and nothing happens. Otherwise the permission
        // flow starts only when presenter.canJoinVideo returns true.
        context?.let { context ->
            if (presenter.canJoinVideo(context)) checkPermissionsAndStart()
        }
    }

    override fun showFeedbackSurvey() {
        val url = getString(R.string.videochat_feedback_survey_link)
        WebPageDialogFragment.newInstance(url).show(parentFragmentManager, "FEEDBACK_SURVEY_FRAGMENT")
    }

    // endregion

    private fun handlePermissionsDenied(grantResults: IntArray) {
        // Indexes rely on the request order in checkPermissionsAndStart: camera at 0, microphone
        // at 1. A permission counts as denied forever when it is denied and no rationale should be
        // shown. For example, a camera denied with "don't ask again" gives false for the
        // rationale, so this flag becomes true.
        val cameraPermissionDeniedForever = grantResults.size == 2
                && grantResults[0] == PackageManager.PERMISSION_DENIED
                && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

        val microphonePermissionDeniedForever = grantResults.size == 2
                && grantResults[1] == PackageManager.PERMISSION_DENIED
                && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

        // Either flag being true implies two results, so the else branch indexes the array within
        // range. An empty array, as when the prompt is cancelled, makes both flags false and lands
        // here.
        if (!cameraPermissionDeniedForever && !microphonePermissionDeniedForever) {
            // Permission not permanently denied. User denied once.
            enableJoinButton()
            showError(getString(R.string.error_permissions_not_accepted))
        } else {
            // Permission permanently denied (Don't ask again was checked).
            showPermissionInfoDialog(
                grantResults[0] == PackageManager.PERMISSION_DENIED,
                grantResults[1] == PackageManager.PERMISSION_DENIED
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with request code 11 is handled. The presenter is reattached
        // first, so the calls below reach this view.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            presenter.attachView(this)
            // With no extras the method returns before reloading.
            val extras = data?.extras ?: return
            val meetingEndedMessage = extras.get("MESSAGE") as String
            // A non-blank message is shown as an error. A blank one is treated as a normal end and
            // passed to presenter.onMeetingEnded. Both paths then reload the visit.
            if (meetingEndedMessage.isNotBlank()) {
                showError(meetingEndedMessage)
            } else {
                presenter.onMeetingEnded()
            }
            presenter.loadVideoVisit()
        }
    }

    private fun setupListeners() {
        joinVideoCall.setOnClickListener {
            // The button is disabled first so repeated taps cannot start parallel join flows. Each
            // cancel or dismiss path enables it again.
            disableJoinButton()
            checkPermissionsAndStart()
        }

        refreshVideoVisit.setOnRefreshListener {
            // Pull-to-refresh reloads the visit, and stopLoading later clears the spinner.
            presenter.loadVideoVisit()
        }
    }

    private fun showConsentDialog() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity).apply {
                setView(R.layout.dialog_consent_video_visit)
                setCancelable(false)
            }
            dialog = builder.create()
            dialog.show()

            val cancelButton = dialog.findViewById<Button>(R.id.action_disagree)
            val okButton = dialog.findViewById<Button>(R.id.action_agree)
            val text = dialog.findViewById<TextView>(R.id.consent_text)

            // The consent text depends on ApiHostManager.isEyefinityHost: that host gets its own
            // consent string, and every other host gets the default text.
            text.text = if (ApiHostManager.isEyefinityHost()) {
                activity.getString(R.string.eyefinity_consent_content)
            } else {
                activity.getString(R.string.consent_content_text)
            }

            // Agreeing passes control to presenter.acceptConsent. The join button stays disabled
            // on this path.
            okButton.setOnClickListener {
                dialog.dismiss()
                presenter.acceptConsent(it.context)
            }

            cancelButton.setOnClickListener {
                dialog.dismiss()
                enableJoinButton()
                showError(getString(R.string.error_need_to_agree_with_the_consent))
            }
        }
    }

    private fun showPermissionInfoDialog(
        cameraPermissionDenied: Boolean,
        microphonePermissionDenied: Boolean,
    ) {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity).apply {
                setView(R.layout.dialog_permission_info_video_call)
                setCancelable(false)
            }
            dialog = builder.create()
            dialog.show()

            val goToSettingsButton = dialog.findViewById<Button>(R.id.go_to_settings_button)
            val dismissButton = dialog.findViewById<Button>(R.id.dismiss_button)
            val titleText = dialog.findViewById<TextView>(R.id.permissions_info_title)
            val firstBulletText = dialog.findViewById<TextView>(R.id.permissions_info_text_1)
            val fifthBulletText = dialog.findViewById<TextView>(R.id.permissions_info_text_5)

            // handlePermissionsDenied calls this only when at least one result is denied. So the
            // final else branch means only the microphone is off.
            if (cameraPermissionDenied && microphonePermissionDenied) {
                // Camera and microphone permissions are both off
                titleText.text = activity.getString(R.string.camera_and_microphone_off)
                firstBulletText.text =
                    activity.getString(R.string.your_provider_can_t_hear_or_see_you)
                fifthBulletText.text =
                    activity.getString(R.string.to_your_camera_and_microphone)
            } else if (cameraPermissionDenied) {
                // Camera permission is off
                titleText.text = activity.getString(R.string.camera_off)
                firstBulletText.text = activity.getString(R.string.your_provider_can_t_see_you)
                fifthBulletText.text = activity.getString(R.string.to_your_camera)
            } else {
                // Microphone permission is off
                titleText.text = activity.getString(R.string.microphone_off)
                firstBulletText.text = activity.getString(R.string.your_provider_can_t_hear_you)
                fifthBulletText.text = activity.getString(R.string.to_your_microphone)
            }

            goToSettingsButton.setOnClickListener {
                dialog.dismiss()
                enableJoinButton()
                val i =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${this@VideoVisitFragment.activity?.packageName}"))
                startActivity(i)
            }

            dismissButton.setOnClickListener {
                dialog.dismiss()
                enableJoinButton()
                showError(activity.getString(R.string.error_permissions_not_accepted))
            }
        }
    }

    private fun checkPermissionsAndStart() {
        context?.let { context ->
            when {
                // Both permissions must already be granted to skip straight to the consent dialog.
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED -> {
                    // Permissions are already granted
                    showConsentDialog()
                }
                else -> {
                    // Permissions not granted, request them
                    val deniedPermission = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                    // Both permissions are requested even if one is already granted, so results
                    // always come back in camera, microphone order. The fragment's
                    // requestPermissions routes the result to onRequestPermissionsResult, which
                    // matches code 9393.
                    requestPermissions(deniedPermission, 9393)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Results for any other request code are ignored.
        if (requestCode == 9393) {
            when {
                // Proceeds only when exactly two results are both granted. The presenter is
                // reattached first, because the system permission prompt can pause the fragment
                // and onPause detaches it. Any other outcome, including an empty array, is sent to
                // handlePermissionsDenied.
                grantResults.size == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                    // Permission granted, proceed to show the video visit consent
                    presenter.attachView(this)
                    showConsentDialog()
                }

                else -> {
                    // Permissions denied
                    handlePermissionsDenied(grantResults)
                }
            }
        }
    }
}
