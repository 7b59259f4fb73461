package videovisit

/**
 * The video visit tab as its presenter drives it.
 */
interface VideoVisitView {
    fun showLoading()

    fun stopLoading()

    fun showError(message: String)

    fun showRetryAlert()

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
