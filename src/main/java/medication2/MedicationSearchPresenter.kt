/*
 * Runs medication searches and holds two lists, the raw results and checkable SearchDataUI rows,
 * with a single selection kept by drug id. search disposes any pending request before starting a
 * new one, so only the latest response fills the lists. On success it clears both lists, refills
 * them from the records and appends a header row supplied by the view. clearSearch empties
 * everything and cancels pending work.
 */
package medication2

import base.BasePresenter
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.model.medication.addmedication.MedicationSearchResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.MedicationSearchContract
import views.MedicationListView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver

class MedicationSearchPresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : BasePresenter<MedicationListView>(), MedicationSearchContract {

    private val medicationResults = mutableListOf<MedicationResultEntity>()
    private val searchItems = mutableListOf<SearchDataUI>()
    /**
     * -1 means no drug is selected.
     */
    private var selectedDrugId = -1

    override fun clearSearch() {
        initialize()
        // Disposing the pending search stops a late response from refilling the lists just
        // cleared.
        clearDisposables()

        view?.apply {
            onDataAlreadyLoaded()
            hideResultList()
            showInitialState()
        }
    }

    override fun initialize() {
        searchItems.clear()
        medicationResults.clear()
        selectedDrugId = -1
    }

    /**
     * Same radio behaviour as the dosage list; the Long row id is narrowed to Int for
     * selectedDrugId.
     */
    override fun setItemChecked(id: Long, isChecked: Boolean) {
        (searchItems as List<SearchDataUI>).forEach {
            if (it.id == id) {
                it.isChecked = isChecked
                selectedDrugId = if (isChecked) id.toInt() else -1
            } else {
                it.isChecked = false
            }
        }
        view?.onDataAlreadyLoaded()
    }

    /**
     * The header row comes from the view and is always added after the results. It is skipped if
     * the view is detached or returns null, and type 1 sets it apart from type-0 result rows.
     */
    fun addHeaderContainer() {
        val headerContainer = view?.getCustomEntryItem()
        if (headerContainer == null) return
        headerContainer.type = 1
        searchItems.add(headerContainer)
    }

    fun addSearchResults(medsResults: List<MedicationResultEntity>) {
        medsResults.forEach {
            val ui = SearchDataUI(it.drugNameID.toLong(), it.genericDrugName ?: "", it.description ?: "", false)
            ui.type = 0
            // Keeps the check mark when the selected drug shows up again in a new search.
            if (it.drugNameID == selectedDrugId) {
                ui.isChecked = true
            }
            searchItems.add(ui)
        }
        addHeaderContainer()

        view?.apply {
            showResultList()
            hideInitialState()
            onDataAlreadyLoaded()
        }
    }

    fun getMedicationResults(): List<MedicationResultEntity> {
        return medicationResults
    }

    fun getSearchItems(): List<SearchDataUI> {
        return searchItems
    }

    /**
     * The header row exists only in searchItems, so its id matches nothing here unless it equals a
     * drug id.
     */
    override fun getItem(id: Long): MedicationResultEntity? {
        return medicationResults.find { it.drugNameID == id.toInt() }
    }

    override fun search(term: String) {
        view?.showLoading()
        // Cancelling earlier requests means only the newest term delivers results.
        clearDisposables()
        addDisposable(
            patientAPIDataSource.fetchTestResult(term)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<MedicationSearchResultEntity>() {
                    override fun onSuccess(result: MedicationSearchResultEntity) {
                        medicationResults.clear()
                        searchItems.clear()

                        view?.stopLoading()
                        // Both lists are built from the same records, so result rows line up with
                        // medicationResults and the header comes last.
                        medicationResults.addAll(result.resultSet.records)
                        addSearchResults(result.resultSet.records)
                    }

                    override fun onError(error: Throwable) {
                        view?.let { handleError(it, error) }
                    }
                })
        )
    }

    /**
     * Shallow copy; rows are shared with searchItems.
     */
    override fun getResults(): List<SearchDataUI> {
        return ArrayList(searchItems)
    }
}
