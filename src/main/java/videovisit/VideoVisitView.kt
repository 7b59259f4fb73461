/*
 * Redeclares BaseView's loading and error calls and adds the tab's video availability states, join
 * button, consent dialog, meeting launch and feedback survey.
 */
package videovisit

import base.BaseView

/**
 * The video visit tab as its presenter drives it.
 */
interface VideoVisitView : BaseView {
    override fun showLoading()

    override fun stopLoading()

    override fun showError(message: String)

    override fun showRetryAlert()

    fun showVideoAvailable()

    fun hideVideoAvailable()

    fun showVideoNotAvailable()

    fun hideVideoNotAvailable()

    fun hideConnectingMessage()

    fun enableJoinButton()

    fun disableJoinButton()

    fun checkPermissionsIfCanJoin()

    fun showTelemedicineConsent(description: String)

    fun launchMeeting()

    fun showFeedbackSurvey()
}
