/*
 * Loads the patient's sent CCDA messages page by page and exposes them as a growing list of
 * EmailUIDataContainer rows through a single LiveData. The pager supplies offset and limit, and a
 * loading state is posted on subscribe. Each success appends converted rows to state kept across
 * calls and posts the full list; failures post an error. loadMore fetches only while the pager has
 * more, and refresh clears state and reloads. buildInitialData turns a message's first sent
 * attachment into parcelable CCDAInitialData.
 */
package com.draveno.patientportal.features.mailNew.viewModels

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.extensions.parseDate
import com.draveno.patientportal.core.extensions.toRelativeDateString
import com.draveno.patientportal.core.model.melvovel.CCDAInitialData
import com.draveno.patientportal.core.model.melvovel.CCDAMessage
import com.draveno.patientportal.core.model.melvovel.attachments.DirectMailAttachment
import paging.Paginator
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.observableSchedulers
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class SentCCDAViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : RxViewModel() {

    private val pager = Paginator(10)
    private val messages: ArrayList<CCDAMessage> = arrayListOf()
    private val emails: ArrayList<EmailUIDataContainer> = arrayListOf()
    private val liveData = MutableLiveData<Resource<List<EmailUIDataContainer>>>()

    fun loadSentCCDAMessagesList(): LiveData<Resource<List<EmailUIDataContainer>>> {
        // The patient id is read from the session on each call, so a refresh fetches for whatever
        // id the session holds at that moment.
        val patientId = session.patientId

        addDisposable(
            patientApi.fetchFilteredItems(
                patientId,
                pager.offset(),
                pager.limit()
            )
                .compose(observableSchedulers())
                .doOnSubscribe { liveData.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<List<CCDAMessage>>() {
                    override fun onSuccess(list: List<CCDAMessage>) {
                        pager.setTotal(list.size)
                        messages.addAll(list)

                        // Delivery dates are parsed with a pattern that expects milliseconds and a
                        // numeric zone offset, then rendered as relative date strings. The
                        // recipients slot shows the direct address, and the body keeps its
                        // newlines.
                        list.forEach { message ->
                            val date = message.deliveryDate.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ").toRelativeDateString(null)

                            emails.add(
                                EmailUIDataContainer(
                                    hasAttachments = message.hasAttachment,
                                    subject = message.subject,
                                    dateReceived = date,
                                    messageBody = message.messageBody,
                                    id = message.id,
                                    messageProjection = null,
                                    ccdaMessage = message,
                                    recipients = message.directAddress
                                )
                            )
                        }

                        // Posts a copy of every row loaded so far, not the mutable list.
                        liveData.postValue(
                            Resource.success(emails.toList())
                        )
                    }

                    override fun onError(throwable: Throwable) {
                        liveData.postValue(Resource.error())
                    }
                })
        )

        return liveData
    }

    fun loadMore() {
        // Works like an if on hasMore: nothing is requested once the pager reports no more pages.
        pager.takeIf { it.hasMore() }?.let {
            loadSentCCDAMessagesList()
        }
    }

    fun refresh() {
        pager.reset()
        messages.clear()
        emails.clear()
        loadSentCCDAMessagesList()
    }

    fun buildInitialData(ccdaMessage: CCDAMessage?): Parcelable? {
        // Returns null when the message is null or has no sent attachments; otherwise only the
        // first attachment is used.
        return ccdaMessage?.takeIf { !it.directSentMailAttachments.isNullOrEmpty() }?.let {
            (it.directSentMailAttachments[0] as DirectMailAttachment).run {
                CCDAInitialData(
                    chartNote.visit.id.toString(),
                    chartNote.visit.visitDate,
                    chartNote.visit.facility.timeZone,
                    it.subject,
                    it.directAddress,
                    it.messageBody,
                    it.deliveryDate,
                    true
                )
            }
        }
    }

}
