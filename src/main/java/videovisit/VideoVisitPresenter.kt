package videovisit

import android.content.Context

/**
 * Presenter of the video visit tab: loads the meeting on offer, takes the patient through the
 * consents and starts the call.
 */
interface VideoVisitPresenter {
    fun attachView(view: VideoVisitView)

    fun detachView()

    fun loadVideoVisit()

    fun canJoinVideo(context: Context): Boolean

    fun acceptConsent(context: Context)

    fun prepareJoin()

    fun startVideoCall(context: Context)

    fun onMeetingEnded()
}
