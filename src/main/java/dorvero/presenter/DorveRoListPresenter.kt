/*
 * Loads a patient's past diagnoses from the portal API one page at a time and appends each entity,
 * as a UI container, to one list that the view reads through getItems; it also opens the first
 * redirected URL of a chosen diagnosis. refresh is the entry point: it cancels any pending page,
 * resets paging and the list, then loads the first page if a session exists. The view then calls
 * loadMoreIfNeeded as items are shown. pageRequest holds the in-flight page subscription so that
 * only one page loads at a time, and it is cleared on success or error.
 */
package dorvero.presenter

import base.BasePresenter
import com.draveno.patientportal.core.model.json.PagingParameters
import com.draveno.patientportal.core.model.dorvero.DorveRoDetail
import com.draveno.patientportal.core.model.dorvero.DorveRoEntity
import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer
import com.draveno.patientportal.core.utils.RxErrorHandler
import paging.Pagination
import app.dorvero.DorveRoListContract
import app.dorvero.DorveRoView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class DorveRoListPresenter(private val patientApiDataSource: PatientPortalApi, private val sessionDataSource: AppPreferences, private val timeUtils: DateFormatter):
    BasePresenter<DorveRoView>(), DorveRoListContract {
    /**
     * Set once the end of the data is reported, so onAllDiagnosisLoaded fires only once per
     * refresh.
     */
    private var endReached: Boolean = false
    private var pagination = Pagination(10, "dateDiagnosed", "DESC")
    private val descriptionField = "description"
    private val detailFields = "itemName,redirectedUrls"
    private val pastDiagnoses: MutableList<DorveRoUIContainer>
    /**
     * Null or disposed means no page load is pending.
     */
    private var pageRequest: Disposable? = null

    private fun resetState() {
        pagination.reset()
        endReached = false
        pastDiagnoses.clear()
    }

    private fun loadPage() {
        view?.showLoading()
        // Requires a stored session id; the !! throws if it is null, which refresh guards against
        // by checking isLoggedIn first.
        val sessionId: String = sessionDataSource.getSessionId()!!
        val patients: String = "patient==" + sessionId
        val parameters: PagingParameters = pagination.nextCallParameters
        addDisposable(
            patientApiDataSource.fetchMessages(
                patients,
                descriptionField,
                parameters.pageNumber,
                parameters.pageSize,
                parameters.sortBy,
                parameters.sortOrder
            )
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<List<DorveRoEntity>>() {
                    override fun onSuccess(dorveRoList: List<DorveRoEntity>) {
                        pageRequest = null
                        handleResults(dorveRoList)
                    }

                    override fun onError(e: Throwable) {
                        // Clearing the handle lets a later loadMoreIfNeeded or retry start a new
                        // request.
                        pageRequest = null
                        view?.let {
                            handleError(it, e)
                            it.onLoadFailed()
                        }
                    }
                })
                .also { pageRequest = it }
        )
    }

    override fun retry() {
        refresh()
    }

    // Loads the next page once the last item is reached, or reports the end of the list once.
    override fun loadMoreIfNeeded(index: Int) {
        if (index == (pastDiagnoses.size - 1)) {
            if (pagination.hasNextPage()) {
                // True when no request was stored or the last one is disposed; for example, with
                // 10 items loaded, showing index 9 starts the next page only if no page is still
                // loading.
                if (pageRequest?.isDisposed != false) {
                    loadPage()
                }
            } else if (!endReached) {
                endReached = true
                view?.onAllDiagnosisLoaded()
            }
        }
    }

    override fun refresh() {
        // Disposing first stops a stale response from appending to the list that is cleared just
        // after.
        pageRequest?.dispose()
        pageRequest = null
        resetState()
        if (sessionDataSource.isLoggedIn()) {
            loadPage()
        } else {
            view?.showError("Session not available")
        }
    }

    override fun getItems(): List<DorveRoUIContainer> {
        // Returns the live list, so items appended later show up without a new call.
        return pastDiagnoses
    }

    fun handleResults(dorveRo: List<DorveRoEntity>) {
        // A page shorter than the page size is the last one.
        pagination.onPageLoaded(dorveRo.size)
        for (i in dorveRo.indices) {
            val entity: DorveRoEntity = dorveRo.get(i)
            // Null descriptions are shown as a fixed placeholder text.
            val dorveRoItem = DorveRoUIContainer(entity.id, entity.description ?: "Not available")
            pastDiagnoses.add(dorveRoItem)
        }
        // An empty first page means there are no diagnoses at all and is reported as a failed
        // load; an empty later page keeps the items already loaded.
        if (dorveRo.isEmpty() && pastDiagnoses.isEmpty()) {
            view?.let {
                it.stopLoading()
                it.onLoadFailed()
            }
        } else {
            view?.let {
                it.hideRetry()
                it.stopLoading()
                it.onDataAlreadyLoaded()
            }
        }
    }

    override fun openDetail(id: String) {
        view?.showLoading()
        addDisposable(
            patientApiDataSource.fetchAttachments(id, detailFields)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<DorveRoDetail>() {
                    override fun onSuccess(detail: DorveRoDetail) {
                        view?.let {
                            it.stopLoading()
                            if (!detail.redirectedUrls.isEmpty()) {
                                it.openUrl(detail.redirectedUrls[0].url)
                            } else {
                                it.showError("The information is not available.")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.let {
                            handleError(it, e)
                        }
                    }
                })
        )
    }

    init {
        pastDiagnoses = ArrayList()
    }
}
