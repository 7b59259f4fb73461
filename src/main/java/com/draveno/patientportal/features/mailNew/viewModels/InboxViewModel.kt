/*
 * Fetches inbox messages page by page from the portal API and exposes them as a growing list of
 * EmailUIDataContainer previews through a single LiveData. Each load takes offset and limit from
 * the pager and posts a loading state on subscribe. On success it converts the page, appends it to
 * lists kept across calls and posts the whole list; on failure it posts an error. loadMore asks
 * for another page only while the pager reports more, and refresh resets the pager and lists
 * before loading again.
 */
package com.draveno.patientportal.features.mailNew.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.extensions.toDefaultDateString
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection
import paging.Paginator
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.observableSchedulers
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class InboxViewModel(
    private val patientApi: PatientPortalApi,
) : RxViewModel() {

    private val pager = Paginator(10)
    private val messages: ArrayList<MessageMainProjection> = arrayListOf()
    private val emails: ArrayList<EmailUIDataContainer> = arrayListOf()
    /**
     * Every load call returns this same instance, so an observer attached once keeps receiving the
     * states of later pages and refreshes.
     */
    private val liveData = MutableLiveData<Resource<List<EmailUIDataContainer>>>()

    fun loadInboxMessagesList(): LiveData<Resource<List<EmailUIDataContainer>>> {
        addDisposable(
            patientApi.fetchNotifications(
                pager.offset(),
                pager.limit()
            )
                .compose(observableSchedulers())
                .doOnSubscribe { liveData.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<List<MessageMainProjection>>() {
                    override fun onSuccess(response: List<MessageMainProjection>) {
                        // Hands this page's row count to the pager before the next loadMore
                        // consults hasMore.
                        pager.setTotal(response.size)
                        messages.addAll(response)

                        // The sender fills the recipients slot. Newlines in the body become
                        // spaces, so "a\nb" previews as "a b". A missing received date leaves
                        // dateReceived null.
                        response.forEach { message ->
                            emails.add(
                                EmailUIDataContainer(
                                    message.hasFileAttachments,
                                    message.subject,
                                    dateReceived = message.received?.toDefaultDateString(),
                                    messageBody = message.messageBody.replace("\n", " "),
                                    id = message.id,
                                    messageProjection = message,
                                    ccdaMessage = null,
                                    recipients = message.authorName
                                )
                            )
                        }
                        // Posts a copy of the rows accumulated so far, so observers never hold the
                        // list that later pages keep appending to.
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
        if (pager.hasMore()) {
            loadInboxMessagesList()
        }
    }

    fun refresh() {
        // Resetting and clearing before the load means the next success starts again from the
        // first page instead of adding to old rows.
        pager.reset()
        messages.clear()
        emails.clear()
        loadInboxMessagesList()
    }
}
