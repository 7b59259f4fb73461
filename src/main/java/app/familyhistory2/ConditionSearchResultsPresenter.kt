/*
 * Backs a condition search screen where the user picks a single condition. search queries the
 * terminology service and replaces the results via loadResults. That builds one checkable
 * SearchDataUI row per result, plus a trailing custom-entry row supplied by the view.
 * setItemChecked keeps at most one row checked. findItemById maps a row id back to its
 * FamilyHistorySearchItem. The raw results and the UI rows are kept in parallel lists, and both
 * are rebuilt on every load.
 */
package app.familyhistory2

import app.familyhistory.FamilyHistoryScreen
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxSchedulers
import io.reactivex.observers.DisposableSingleObserver
import views.SearchResultsView

class ConditionSearchResultsPresenter (
    private var patientAPIDataSource: PatientPortalApi,
    private var sessionDataSource: AppPreferences,
): BasePresenter<BaseView>(), FamilyHistoryScreen {
    /**
     * Raw API results, kept so findItemById can return the full item for a checked row id.
     */
    private var searchResults: MutableList<FamilyHistorySearchItem> = mutableListOf()
    /**
     * Rows shown by the view: one per result in result order, then the custom row.
     */
    private val conditionsUIList: MutableList<SearchDataUI> = mutableListOf()
    private var selectedIndex = -1

    /**
     * Appended after the search results with type 1, so its index equals the result count. Nothing
     * is added when the view is not a SearchResultsView or returns no row.
     */
    private fun addCustomConditionItem() {
        val customItemContainer = (view as? SearchResultsView)?.getCustomEntryItem()
        customItemContainer?.apply {
            this.type = 1
            this.let {
                conditionsUIList.add(it)
            }
        }
    }

    override fun clearSearch() {
        (view as? SearchResultsView)?.onDataAlreadyLoaded()
        (view as? SearchResultsView)?.hideResultList()
        (view as? SearchResultsView)?.showInitialState()
    }

    /**
     * Checks the matching row and unchecks all others. Example: rows 5 and 7 with 5 checked;
     * checking 7 leaves only 7 checked. Unchecking 7 leaves none checked.
     */
    override fun setItemChecked(id: Long, isChecked: Boolean) {
        // only one item can be selected
        conditionsUIList.forEach {
            if (it.id == id) {
                it.isChecked = isChecked
            } else {
                it.isChecked = false
            }
        }
        (view as? SearchResultsView)?.onDataAlreadyLoaded()
    }
    /**
     * Clears both lists before filling them, so results from an earlier search never remain. Row
     * ids come from each result's id converted to Long.
     */
    fun loadResults(results: List<FamilyHistorySearchItem>) {
        searchResults.clear()
        searchResults.addAll(results)
        conditionsUIList.clear()

        results.forEach {
            val newConditionSearch =SearchDataUI(id = it.id.toLong(),
                "", it.term.term, isChecked =false)
            conditionsUIList.add(newConditionSearch)
        }
        // Added after the result rows, so it always sits last.
        addCustomConditionItem()
        (view as? SearchResultsView)?.apply {
            stopLoading()
            hideInitialState()
            showResultList()
            onDataAlreadyLoaded()
        }
    }

    /**
     * Linear scan that returns the first item with a matching id, or null. The custom row is never
     * in searchResults, so its id only finds an item if an API result shares it.
     */
    override fun findItemById(id: Long): FamilyHistorySearchItem? {
        searchResults.forEach {
            if (it.id .toLong() == id) {
                return it
            }
        }
        return null
    }

    override fun search(term: String) {
        (view as? SearchResultsView)?.showLoading()
        // Disposes any earlier in-flight search, so a slow older response cannot replace newer
        // results.
        clearDisposables()
        addDisposable(
        patientAPIDataSource.fetchLanguage(term)
            .compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object: DisposableSingleObserver<List<FamilyHistorySearchItem>>() {
                override fun onSuccess(results: List<FamilyHistorySearchItem>) {
                    loadResults(results)
                }

                override fun onError(e: Throwable) {
                    (view as? SearchResultsView)?.apply {
                        handleError(this, e)
                    }
                }

            })
        )
    }

    /**
     * Returns a copy so callers cannot change the presenter's rows.
     */
    override fun getResults(): List<SearchDataUI> {
        return copyList(this.conditionsUIList)
    }
}
