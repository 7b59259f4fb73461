/*
 * Drives the CCDA mail screen. setInitialData stores the visit data, seeds an editable mail body,
 * builds two attachment rows and fills the attached view. Each edit of recipient, subject or body
 * updates that mail body and re-checks whether sending is allowed. sendMail posts the current mail
 * body for the visit, with the session id, and reports success or error to the view. Every getter
 * reads initialData, so setInitialData must run before any of them.
 */
package dorsazo

import android.view.View
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import com.draveno.patientportal.core.extensions.formatDateInTimeZone
import com.draveno.patientportal.core.extensions.isValidEmail
import com.draveno.patientportal.core.extensions.parseDate
import com.draveno.patientportal.core.extensions.toDateTimeInZone
import com.draveno.patientportal.core.model.melvovel.CCDAInitialData
import com.draveno.patientportal.core.model.melvovel.CCDAMailBody
import com.draveno.patientportal.core.model.telehealth.SimpleListDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.CcdaMailPresenterContract
import contract.CcdaMailView
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import java.util.TimeZone

class CcdaMailPresenter(
    patientAPIDataSource: PatientPortalApi,
    sessionDataSource: AppPreferences
) : BasePresenter<CcdaMailView>(), CcdaMailPresenterContract {
    private val patientApi: PatientPortalApi = patientAPIDataSource
    private val sessionData: AppPreferences = sessionDataSource
    /**
     * Holds the text that is actually sent; it is created in setInitialData and afterwards changed
     * only by the three setters.
     */
    private lateinit var mailBody: CCDAMailBody
    private val attachments: MutableList<SimpleListDataUI> = ArrayList()
    private lateinit var initialData: CCDAInitialData

    override val visitId: String
        get() = initialData.visitId

    override val subject: String
        get() {
            // Blank counts as missing here, so a subject of only spaces shows the default text.
            return if(initialData.subject.isNotBlank()) initialData.subject else "CCDA Documents for Visit"
        }

    override val body:String
        get() {
            return if(initialData.body.isNotBlank()) initialData.body else ""
        }

    override val recipient: String
        get() {
            return if(initialData.recipient.isNotBlank()) initialData.recipient else ""
        }

    /**
     * View state 1 is the editable section and 2 the read-only one; e.g. readOnlyMode true gives
     * GONE for 1 and VISIBLE for 2, and any other state is always GONE.
     */
    override fun getVisibility(viewState: Int): Int {
        return when(viewState){
            1 -> if (!initialData.readOnlyMode) View.VISIBLE else View.GONE
            2 -> if (initialData.readOnlyMode) View.VISIBLE else View.GONE
            else -> View.GONE
        }
    }

    override val dateSent: String
        get() {
            // Parses the timestamp with its offset and renders it in the device's default time
            // zone; an empty value yields an empty string without parsing.
            return if (initialData.dateSent.isNotEmpty())
                initialData.dateSent.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ").toDateTimeInZone(
                    TimeZone.getDefault().id
                )
            else ""
        }

    override fun setInitialData(initialData: CCDAInitialData) {
        this.initialData = initialData
        mailBody = CCDAMailBody(initialData.recipient, initialData.subject, initialData.body)

        // Only an empty subject gets the default in the mail body; setSubject can overwrite it
        // later.
        if(initialData.subject.isEmpty()) {
            mailBody.subject = "CCDA Documents for Visit"
        }
        // Cleared first so that calling setInitialData again does not duplicate the attachment
        // rows.
        attachments.clear()
        // The visit time is formatted in the visit's own time zone rather than the device's,
        // following the pattern MM/dd/yy h:mm a z.
        val visitTime =
            initialData.visitDate.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ").formatDateInTimeZone(
                "MM/dd/yy h:mm a z",
                initialData.visitTimeZone
            )
        attachments.add(SimpleListDataUI().apply {
            id = 2
            isHeader = false
            description = "CCD for visit - $visitTime"
        })
        attachments.add(SimpleListDataUI().apply {
            id = 1
            isHeader = false
            description = "Visit.pdf - $visitTime"
        })

        // The view refreshes from the getters above, so initialData must already be assigned here;
        // read-only mode then also locks the inputs.
        view?.apply {
            stopLoading()
            showData()
            setSubject()
            setTo()
            setBody()
            if(initialData.readOnlyMode) disableInputs()
        }
        // Runs even with no attached view, in which case the view calls are skipped.
        updateSendState()
    }

    override fun setRecipient(recipient: String) {
        mailBody.recipient = recipient
        updateSendState()
    }

    override fun setSubject(subject: String) {
        mailBody.subject = subject
        updateSendState()
    }

    override fun setMessageBody(body: String) {
        mailBody.messageBody = body
        updateSendState()
    }

    override fun getAttachments(): List<SimpleListDataUI> = copyList(attachments)

    /**
     * Needs a stored session id, since the !! throws when it is null. The response body is not
     * read; success only stops loading and shows the sent message.
     */
    override fun sendMail() {
        view?.showLoading()

        addDisposable(
            patientApi.sendCcda(sessionData.sessionId!!, visitId, mailBody)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        view?.stopLoading()
                        view?.showMessageSent()
                    }

                    override fun onError(throwable: Throwable) {
                        view?.let { handleError(it, throwable) }
                    }
                })
        )
    }

    /**
     * Sending is allowed only with a recipient that passes isValidEmail and a non-blank message
     * body; the subject is not checked. E.g. a filled recipient with a body of spaces keeps the
     * button disabled.
     */
    private fun updateSendState(){
        val isValidRecipient = mailBody.recipient.isNotEmpty() && mailBody.recipient.isValidEmail() && !mailBody.recipient.isBlank()
        val isValidBody = mailBody.messageBody.isNotEmpty() && !mailBody.messageBody.isBlank()
        if (isValidRecipient && isValidBody){
            view?.enableSendButton()
        }else{
            view?.disableSendButton()
        }
    }
}
