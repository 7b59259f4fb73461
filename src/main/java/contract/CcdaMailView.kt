package contract

import base.BaseView

/**
 * The screen that writes (or, read-only, shows) the mail sending a visit's CCDA documents.
 */
interface CcdaMailView : BaseView {
    fun setTo()

    fun setSubject()

    fun setBody()

    /** Shows the attachments, the alert text and the sent date. */
    fun showData()

    /** Read-only mode: the fields are locked and sending is hidden. */
    fun disableInputs()

    fun enableSendButton()

    fun disableSendButton()

    fun showMessageSent()
}
