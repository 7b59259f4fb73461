/*
 * Defines the presenter side of the CCDA mail screen: initial data comes in first, then the view
 * reads display values and pushes recipient, subject and body edits before sending.
 */
package contract

import com.draveno.patientportal.core.model.melvovel.CCDAInitialData
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI

interface CcdaMailPresenterContract {
    fun setInitialData(initialData: CCDAInitialData)

    fun getVisibility(viewState: Int): Int

    fun getAttachments(): List<SimpleListDataUI>

    fun sendMail()

    fun setRecipient(recipient: String)

    fun setSubject(subject: String)

    fun setMessageBody(body: String)

    val subject: String

    val recipient: String

    val dateSent: String

    val body: String

    val visitId: String
}
