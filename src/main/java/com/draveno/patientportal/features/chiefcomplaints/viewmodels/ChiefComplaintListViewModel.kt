/*
 * Loads chief complaints for the task's physician page by page and tracks the one the user picked.
 * loadChiefComplaints builds a filter from the task's medical domain and the search text. It
 * fetches the page at the pager's offset and publishes loading, then success or error, through the
 * returned LiveData. A refresh replaces the accumulated list, while a next-page load appends to
 * it. After a success the selection is cleared if it is no longer in the list, and any failure
 * clears it as well. ccHpiTask must be set before any load, because each load reads it.
 */
package com.draveno.patientportal.features.chiefcomplaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import paging.Paginator
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ChiefComplaintListViewModel(private val patientApi : PatientPortalApi) : RxViewModel() {

    lateinit var ccHpiTask: ToDoTask
    private var loadDisposable: Disposable? = null
    /**
     * Holds every page loaded since the last refresh.
     */
    private var chiefComplaints = mutableListOf<ChiefComplaint>()
    private val selectedComplaintState = MutableLiveData<ChiefComplaint?>(null)
    val selectedComplaintLiveData: LiveData<ChiefComplaint?> get() = selectedComplaintState
    private val complaintsLiveData: MutableLiveData<Resource<List<ChiefComplaint>>> = MutableLiveData()
    /**
     * The pager supplies the offset and limit for each request, and its hasMore decides whether
     * refresh fetches anything.
     */
    private val pager = Paginator(20)

    private fun buildSearchQuery(searchText: String?): String? {
        // Backslashes are escaped before quotes so the text cannot close the quoted value; for
        // example, a"b becomes a\"b. Escaping quotes first would make the backslash pass double
        // the escapes it had just added.
        fun quoteValue(value: String): String = value.replace("\\", "\\\\").replace("\"", "\\\"")
        val medicalDomainQuery = ccHpiTask.medicalDomain
            ?.takeIf { it.isNotBlank() }
            ?.let { "medicalDomain==$it" }

        // Blank text adds no clause. Otherwise the text is wrapped in %, so cough becomes
        // (chiefComplaint=="%cough%" or telemedicineTitle=="%cough%").
        val searchQuery = searchText
            ?.takeIf { it.isNotBlank() }
            ?.let { quoteValue(it) }
            ?.let { st ->
                "(chiefComplaint==\"%$st%\" or telemedicineTitle==\"%$st%\")"
            }

        // When both clauses exist they are joined with "and"; when neither exists the query is
        // null, so the request is unfiltered by this method.
        return when {
            medicalDomainQuery != null && searchQuery != null -> "$medicalDomainQuery and $searchQuery"
            medicalDomainQuery != null -> medicalDomainQuery
            searchQuery != null -> searchQuery
            else -> null
        }
    }

    /**
     * Loads the next page and appends it, because refresh is passed as false. It does nothing once
     * the pager reports no more pages.
     */
    fun refresh(searchText: String? = null){
        if (pager.hasMore()) {
            loadChiefComplaints(searchText, false)
        }
    }

    fun selectComplaint(chiefComplaint: ChiefComplaint?) {
        selectedComplaintState.value = chiefComplaint
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending request so its callbacks cannot update LiveData after the ViewModel is
        // cleared.
        loadDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    fun loadChiefComplaints(searchText: String? = null, refresh: Boolean = true): LiveData<Resource<List<ChiefComplaint>>> {
        if (refresh) {
            pager.reset()
        }

        // Cancels the previous request so an older, slower response cannot overwrite or append to
        // the results of a newer search.
        loadDisposable?.takeIf { !it.isDisposed }?.dispose()

        loadDisposable = patientApi.fetchPage(
            ccHpiTask.physician.id, pager.offset(), pager.limit(), buildSearchQuery(searchText)
        )
            .compose(RxSchedulers.observableSchedulers())
            .doOnSubscribe {
                // doOnSubscribe runs at subscription, so observers see loading before the request
                // starts.
                complaintsLiveData.value = Resource.loading()
            }
            .subscribeWith(object : DisposableSingleObserver<List<ChiefComplaint>>() {
                override fun onError(e: kotlin.Throwable) {
                    complaintsLiveData.value = Resource.error()
                    // Any failure also drops the selection.
                    selectComplaint(null)
                }

                override fun onSuccess(currentList: List<ChiefComplaint>) {
                    // Passes this page's size to the pager, which later answers hasMore for
                    // refresh.
                    pager.setTotal(currentList.size)

                    if (refresh) {
                        // A refresh copies the page, so later appends never modify the list the
                        // API returned.
                        chiefComplaints = currentList.toMutableList()
                    } else {
                        chiefComplaints.addAll(currentList)
                    }

                    // The same mutable list is published on every success, so observers hold the
                    // instance that later pages append to.
                    complaintsLiveData.value = Resource.success(chiefComplaints)

                    val selectedChiefComplaint = selectedComplaintState.value
                    if (selectedChiefComplaint != null) {
                        // The selection is kept only if the accumulated list has a complaint with
                        // the same mainId; for example, a new search that no longer returns it
                        // clears it.
                        val selectedExists = chiefComplaints.firstOrNull { complaint -> complaint.mainId == selectedChiefComplaint.mainId } != null
                        if (!selectedExists) {
                            selectComplaint(null)
                        }
                    }

                }
            })

        // Every call returns the same LiveData, so callers can observe it once and still see later
        // loads, including those started by refresh.
        return complaintsLiveData
    }
}
