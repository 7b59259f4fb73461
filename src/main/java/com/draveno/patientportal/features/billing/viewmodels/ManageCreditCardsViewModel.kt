/*
 * Lists the patient's saved credit cards page by page and removes them on request. loadCreditCards
 * asks Pagination for the next page number and size, appends the result to the shared cards list
 * and republishes that list. onRemoveCreditCard sends the removal request and, on success, drops
 * the row from the same list. The adapter drives both through BillingSelectionAdapterListener,
 * asking for removals through onRemoveCreditCard and for further pages through onItemRemoved.
 */
package com.draveno.patientportal.features.billing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import paging.Pagination
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.billing.ui.BillingSelectionAdapterListener
import okhttp3.ResponseBody
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ManageCreditCardsViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : RxViewModel(), BillingSelectionAdapterListener {

    private val pageSize = 10
    private val pagination = Pagination(pageSize, null, null)
    /**
     * Accumulates every loaded page in order; each success publishes this same list instance.
     */
    private val cards: MutableList<Any> = mutableListOf()

    private val cardsState = MutableLiveData<Resource<Any>>()
    val cardsState_: LiveData<Resource<Any>> get() = cardsState

    private val removeState = MutableLiveData<Resource<Any>>()
    val removeState_: LiveData<Resource<Any>> get() = removeState

    init {
        loadCreditCards()
    }

    /**
     * With an empty list, size - 1 is -1, so no adapter position counts as last.
     */
    private fun isLastPosition(position: Int) = position == cards.size - 1

    private fun loadCreditCards() {
        cardsState.value = Resource.loading()

        val callParams = pagination.nextCallParameters

        val disposable = patientApi.fetchPagedList(session.patientId, callParams.pageNumber, callParams.pageSize)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<Any>>() {
                override fun onSuccess(data: List<Any>) {
                    // The page's item count is passed to pagination before the cards are appended;
                    // hasNextPage is consulted later in onItemRemoved.
                    pagination.onPageLoaded(data.size)
                    cards.addAll(data)
                    cardsState.value = Resource.success(cards)
                }

                override fun onError(e: Throwable) {
                    // A failure discards every card loaded so far, not just the failed page.
                    cards.clear()
                    cardsState.value = Resource.error(e)
                }
            })

        addDisposable(disposable)
    }

    override fun onRemoveCreditCard(id: Int, position: Int) {
        removeState.value = Resource.loading()

        // The card id is sent as a string, and the response body is passed on unread in
        // removeState.
        val disposable = patientApi.fetchDocumentById(id.toString())
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                override fun onSuccess(value: ResponseBody) {
                    // The position comes from the adapter at request time, and the row is removed
                    // only on success. cardsState is then republished so its observers get the
                    // shortened list.
                    cards.removeAt(position)
                    removeState.value = Resource.success(value)
                    cardsState.value = Resource.success(cards)
                }

                override fun onError(e: Throwable) {
                    removeState.value = Resource.error(e)
                }
            })

        addDisposable(disposable)
    }

    // Loads the next page once the last loaded card is reached
    override fun onItemRemoved(position: Int) {
        // For example, with 10 cards loaded, position 9 loads the next page if pagination reports
        // one; any other position does nothing.
        if (isLastPosition(position) && pagination.hasNextPage()) {
            loadCreditCards()
        }
    }
}
