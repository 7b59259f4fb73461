/*
 * Loads sent messages page by page and exposes them as a growing list of EmailUIDataContainer rows
 * through a single LiveData. The pager supplies offset and limit, and a loading state is posted on
 * subscribe. Each success appends converted rows to state kept across calls and posts the whole
 * list, and loadMore fetches only while the pager has more. The recipients text of each row is
 * assembled from the message's recipient list by formatRecipients.
 */
package com.draveno.patientportal.features.mailNew.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType
import com.draveno.patientportal.core.extensions.toDefaultDateString
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection
import paging.Paginator
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.observableSchedulers
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class SentViewModel(
    private val patientApi: PatientPortalApi,
) : RxViewModel() {

    private val pager = Paginator(10)
    private val messages: ArrayList<MessageMainProjection> = arrayListOf()
    private val emails: ArrayList<EmailUIDataContainer> = arrayListOf()
    private val liveData = MutableLiveData<Resource<List<EmailUIDataContainer>>>()

    fun loadSentMessagesList(): LiveData<Resource<List<EmailUIDataContainer>>> {

        addDisposable(
            patientApi.fetchLabs(
                pager.offset(),
                pager.limit()
            )
                .compose(observableSchedulers())
                .doOnSubscribe { liveData.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<List<MessageMainProjection>>() {
                    override fun onSuccess(list: List<MessageMainProjection>) {
                        // Reports this page's size to the pager, which the next loadMore checks
                        // through hasMore.
                        pager.setTotal(list.size)
                        messages.addAll(list)

                        // Bodies have newlines turned into spaces, and a missing received date
                        // yields a null dateReceived.
                        list.forEach { message ->
                            emails.add(
                                EmailUIDataContainer(
                                    message.hasFileAttachments,
                                    message.subject,
                                    dateReceived = message.received?.toDefaultDateString(),
                                    messageBody = message.messageBody.replace("\n", " "),
                                    id = message.id,
                                    messageProjection = message,
                                    ccdaMessage = null,
                                    recipients = formatRecipients(message)
                                )
                            )
                        }
                        // Posts a snapshot copy of every row loaded since the last refresh.
                        liveData.postValue(
                            Resource.success(emails.toList())
                        )
                    }

                    override fun onError(throwable: Throwable) {
                        // Only an error state is posted; rows already loaded stay in the lists for
                        // the next success.
                        liveData.postValue(Resource.error())
                    }
                })
        )

        return liveData
    }

    fun loadMore() {
        if (pager.hasMore()) {
            loadSentMessagesList()
        }
    }

    fun refresh() {
        // The pager and both lists are reset before loading, so the next success holds only the
        // first page.
        pager.reset()
        messages.clear()
        emails.clear()
        loadSentMessagesList()
    }

    /**
     * Joins recipients with ", ". Groups contribute their group name and are skipped when it is
     * null or empty; everyone else contributes their full name. A group X and a user Y give "X, Y,
     * ", which is then trimmed to "X, Y". No recipients, or only unnamed groups, give an empty
     * string.
     */
    private fun formatRecipients(message: MessageMainProjection): String {
        var result = ""
        message.to.forEach { recipient ->
            if (recipient.type == MelvovelRecipientType.GROUP) {
                recipient.groupName.takeIf { !it.isNullOrEmpty() }?.let {
                    result += "$it, "
                }
            } else {
                result += "${recipient.getFullName()}, "
            }
        }

        // Drop the trailing ", " separator
        result =
            result.takeIf { it.isNotEmpty() }?.dropLast(2) ?: ""

        return result
    }

}
