/*
 * Drives a video visit screen. loadVideoVisit chains account info, an optional consent fetch and a
 * meeting fetch into one Single, and stores the consent flag, the consent text and a complete
 * meeting response in fields as each step succeeds. Those fields steer later actions:
 * acceptConsent either shows the consent text or goes straight to startVideoCall, which launches
 * the meeting only if a response was stored. Every view call goes through the nullable view, so
 * these calls do nothing once detachView sets it to null.
 */
package com.draveno.patientportal.features.visits.presenter

import android.content.Context
import android.util.Log
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.visits.ConsentExistence
import com.draveno.patientportal.core.model.visits.video.VideoConsent
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.core.utils.RxSchedulers
import base.BasePresenter
import io.reactivex.schedulers.Schedulers
import videovisit.VideoVisitPresenter
import videovisit.VideoVisitView
import io.reactivex.Single
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import chime.meeting.JoinMeetingResponse

/**
 * Video visit presenter
 */
class VideoVisitPresenterImp(private val patientAPIDataSource: PatientPortalApi,
                             private val sessionDataSource: AppPreferences) : BasePresenter<VideoVisitView>(), VideoVisitPresenter {
    /**
     * Stays false until setExistingConsent runs inside loadVideoVisit, which happens before
     * loadVideoConsent reads it.
     */
    private var hasExistingConsent: Boolean = false
    /**
     * Set only when a loaded response reports isComplete; startVideoCall uses it to decide between
     * launching and reporting an error.
     */
    private var videoCallResponse: JoinMeetingResponse? = null
    private var videoConsent: VideoConsent? = null


    /**
     * This is read again on each access, so a permission change takes effect at the next meeting
     * end.
     */
    private val isPatientSurveyEnabled: Boolean
        get() = sessionDataSource.hasPermission("VIDEO_STREAM_PATIENT_SURVEY")

    override fun onMeetingEnded() {
        if (isPatientSurveyEnabled) {
            view?.showFeedbackSurvey()
        }
    }

    /**
     * The two side effects are independent and the result is their OR. For example, if video chat
     * mode is true and there is no pending call, the mode is cleared, notifications are left
     * alone, and the method returns true.
     */
    override fun canJoinVideo(context: Context): Boolean {
        val vChat = LoginPreferences.isVideoChatMode(context)
        val acceptedTerms = sessionDataSource.hasPendingVideoCall()
        if (vChat) {
            // Reset mode
            LoginPreferences.clearLoginMode(context)
        }
        if (acceptedTerms) {
            sessionDataSource.setNotificationsEnabled(false)
        }
        return vChat || acceptedTerms
    }

    /**
     * The result is only logged. Without observeOn, both callbacks run on an io thread.
     */
    override fun prepareJoin() {
        val accept = patientAPIDataSource.fetchConfig()
                .subscribeOn(Schedulers.io())
        addDisposable(accept
                .subscribe({
                    Log.d("VideoVisit", "success posting patient agreement to video consent")
                }, {
                    Log.e("VideoVisit", "error posting patient agreement to video consent: " + it.localizedMessage)
                }))
    }


    /**
     * Both branches stop loading and re-enable the join button that was disabled here.
     */
    override fun startVideoCall(context: Context) {
        view?.disableJoinButton()
        view?.showLoading()
        if (videoCallResponse != null) {
            joinMeeting()
        } else {
            val errorMessage = context.getString(R.string.generic_error_short)
            reportError(errorMessage)
        }
    }

    /**
     * With description "A" and legalDescription "B", the dialog shows "A\n\nB".
     */
    override fun acceptConsent(context: Context) {
        // If either field is null, the dialog is skipped and the call starts directly.
        if (videoConsent?.description == null || videoConsent?.legalDescription == null)
            startVideoCall(context)
        else
            view?.showTelemedicineConsent(videoConsent?.description + "\n\n" + videoConsent?.legalDescription)
    }

    override fun detachView() {
        clearDisposables()
        view = null
    }

    override fun loadVideoVisit() {
        view?.showLoading()
        view?.hideVideoAvailable()
        view?.hideVideoNotAvailable()
        view?.hideConnectingMessage()

        val accountInfo = patientAPIDataSource.fetchAccountInfo()
        // doOnSuccess runs before the downstream flatMap, so the flag is already set when
        // loadVideoConsent builds its Single.
        val currentConsent = accountInfo.doOnSuccess({existingConsent -> setExistingConsent(existingConsent) })
        val loadedConsent: Single<VideoConsent> = currentConsent
                .flatMap { loadVideoConsent() }
        val loadedMedications: Single<VideoConsent> = loadedConsent
                .doOnSuccess { videoConsent = it }
        // Each step starts only after the previous one succeeds. An error at any step skips the
        // rest and goes to onError.
        val videoCall = loadedMedications.flatMap { patientAPIDataSource.fetchMedicationList() }

        addDisposable(videoCall
                .compose(RxSchedulers.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<JoinMeetingResponse>() {
                    override fun onSuccess(response: JoinMeetingResponse) {
                        // An incomplete response leaves videoCallResponse unchanged.
                        if (response.isComplete()) {
                            this@VideoVisitPresenterImp.videoCallResponse = response
                            view?.stopLoading()
                            view?.showVideoAvailable()
                            view?.checkPermissionsIfCanJoin()
                        } else {
                            view?.stopLoading()
                            view?.showVideoNotAvailable()
                        }
                    }

                    // Errors are shown only while a view is attached.
                    override fun onError(e: Throwable) {
                        view?.let {
                            handleError(it, e)
                            it.showVideoNotAvailable()
                        }
                    }
                }))
    }

    private fun loadVideoConsent(): Single<VideoConsent> {
        // Both the permission and the stored flag are required. Otherwise a consent with two null
        // fields is emitted, which makes acceptConsent skip the dialog.
        return if (sessionDataSource.hasPermission("PRACTICE_VIDEO_CHAT_CONSENT") && hasExistingConsent) {
            patientAPIDataSource.fetchHealthPlan()
        } else {
            Single.just(VideoConsent(null, null))
        }
    }

    private fun setExistingConsent(existingConsent: ConsentExistence) {
        hasExistingConsent = existingConsent.data
    }

    private fun reportError(errorMessage: String) {
        this.view?.stopLoading()
        this.view?.hideVideoAvailable()
        this.view?.enableJoinButton()
        this.view?.showError(errorMessage)
    }

    private fun joinMeeting(){
        this.view?.stopLoading()
        this.view?.enableJoinButton()
        this.view?.launchMeeting()
    }

    companion object
}
