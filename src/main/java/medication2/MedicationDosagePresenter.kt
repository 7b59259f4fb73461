/*
 * Loads the dosages of a chosen medication and mirrors each one as a checkable SearchDataUI row,
 * with a single selection tracked by id. selectMedication fetches the dosages; on success it
 * clears both lists, and addDosages refills them and appends a synthetic row with id -2.
 * dosageItems and dosageResults are parallel lists kept in the same order. A selection survives a
 * reload because addDosages re-checks the row whose id equals selectedDosageId.
 */
package medication2

import base.BasePresenter
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosageResult
import com.draveno.patientportal.core.model.medication.addmedication.MedicationDosagesResults
import com.draveno.patientportal.core.model.medication.addmedication.MedicationResultEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.DosageContract
import medicationview.MedicationListView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver

class MedicationDosagePresenter(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : BasePresenter<MedicationListView>(), DosageContract {

    private var selectedMedication: MedicationResultEntity? = null
    private val dosageItems = mutableListOf<SearchDataUI>()
    private val dosageResults = mutableListOf<MedicationDosageResult>()
    /**
     * Placeholder result that pairs with the -2 row, so findDosageById(-2) returns it.
     */
    private val withoutDoseResult = MedicationDosageResult(-2, "", "")
    /**
     * -1 means nothing is selected; -2 means the without-dose row is selected.
     */
    private var selectedDosageId: Long = -1L

    override fun reset() {
        dosageItems.clear()
        dosageResults.clear()
        selectedMedication = null
        selectedDosageId = -1L
    }

    /**
     * Works like a radio group: checking one row unchecks all others, and unchecking the matching
     * row resets the selection to -1. An id with no row unchecks everything and leaves
     * selectedDosageId unchanged.
     */
    override fun selectDosage(id: Long, selected: Boolean) {
        dosageItems.forEach {
            if (it.id == id) {
                it.isChecked = selected
                selectedDosageId = if (selected) id else -1L
            } else {
                it.isChecked = false
            }
        }
        view?.onDataAlreadyLoaded()
    }

    /**
     * Appends rather than replaces, so callers clear the lists first, as onSuccess does. Int
     * dosage ids become Long row ids, and dosage id 7 matches selectedDosageId 7L.
     */
    fun addDosages(medsResults: List<MedicationDosageResult>) {
        dosageResults.addAll(medsResults)
        medsResults.forEach {
            val searchUI = SearchDataUI(
                it.id.toLong(),
                it.description ?: "",
                it.route ?: "",
                false
            )
            if (it.id.toLong() == selectedDosageId) {
                searchUI.isChecked = true
            }
            dosageItems.add(searchUI)
        }
        // Extra entry with id -2 lets the medication be added without a dose
        val isWithoutDoseChecked = selectedDosageId == -2L
        val withoutDoseUI = SearchDataUI(
            -2L,
            "Add ${selectedMedication?.description} without dose",
            "",
            isWithoutDoseChecked
        )
        dosageItems.add(withoutDoseUI)
        // Keeps dosageResults aligned index by index with dosageItems, the -2 entries last in
        // both.
        dosageResults.add(withoutDoseResult)
        
        
        view?.apply {
            showDoseList()
            onDataAlreadyLoaded()
            onDataRefreshed()
        }
    }

    /**
     * Shallow copy: the list is new but the SearchDataUI objects are shared, so isChecked changes
     * show in both.
     */
    override fun getDosageItemsCopy(): ArrayList<SearchDataUI> {
        return ArrayList(dosageItems)
    }

    fun getDosageResults(): List<MedicationDosageResult> {
        return dosageResults
    }

    /**
     * Live list; later clears and additions are visible to whoever holds it.
     */
    override fun getDosageItems(): List<SearchDataUI> {
        return dosageItems
    }

    /**
     * Looks up by Int id, while the rows hold Long ids.
     */
    override fun findDosageById(id: Int): MedicationDosageResult? {
        return dosageResults.find { it.id == id }
    }

    override fun selectMedication(selectedMedication: MedicationResultEntity) {
        this.selectedMedication = selectedMedication
        
        view?.apply {
            showLoading()
            hideDoseList()
        }
        
        // The medication is stored before the request so the without-dose label uses the new one.
        addDisposable(
            patientAPIDataSource.fetchVisitSummary(selectedMedication.drugNameID)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<MedicationDosagesResults>() {
                    override fun onSuccess(result: MedicationDosagesResults) {
                        // Clearing here rather than before the request keeps the old list in place
                        // until the response arrives.
                        dosageItems.clear()
                        dosageResults.clear()
                        
                        view?.stopLoading()
                        if (!result.dosages.isEmpty()) {
                            addDosages(result.dosages)
                        } else {
                            // An empty result leaves both lists empty, with no -2 row.
                            view?.onDataEmpty()
                        }
                    }

                    override fun onError(error: Throwable) {
                        // On failure both lists keep their previous contents.
                        view?.let { handleError(it, error) }
                    }
                })
        )
    }
}
