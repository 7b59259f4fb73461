/*
 * Loads a patient's medication history from the portal API and turns it into one flat, sectioned
 * list for the medication screen. loadMedications requests the history, handleHistoryResponse
 * checks that there is something to show, and buildMedicationLists splits the entries into active
 * and inactive groups and sorts each group by name. updateMedicationsView then adds header rows
 * and switches the view's widgets on or off. The lists and flags below are rebuilt on each
 * successful load, so getMedicationsList and getMedicationById reflect the latest load.
 * fetchMedications is a separate request that sends a reminder opt-in flag and reports its result
 * to the view.
 */
package com.draveno.patientportal.features.medications.medicationlist.presenter

import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.enums.ActiveOrInactive
import com.draveno.patientportal.core.extensions.nullToEmpty
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import com.draveno.patientportal.core.model.medication.MedicationUI
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.MedicationListPresenter
import contract.MedicationListView
import app.medication.MedicationDoseFormatter
import io.reactivex.observers.DisposableSingleObserver
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import retrofit2.Response

/**
 * Every view call casts the base view to MedicationListView? and uses a safe call, so while view
 * is null those calls are skipped.
 */
class MedicationsPresenterImp(private val patientAPIDataSource: PatientPortalApi,
                              private val sessionDataSource: AppPreferences
) : BasePresenter<BaseView>(), MedicationListPresenter {

    /**
     * Set when an active medication has a non-null rx, and reset only at the start of
     * loadMedications; together with isOptedIn it decides whether online check-in is shown.
     */
    private var hasActiveRx = false
    private val activeMedications = mutableListOf<MedicationUI>()
    /**
     * Flat list handed to the screen: header rows (type 1), medication rows (type 0) and the
     * miscellaneous row (type 2), grouped as active, inactive, then other.
     */
    private val medicationsList = mutableListOf<MedicationUI>()
    private val inactiveMedications = mutableListOf<MedicationUI>()
    /**
     * Raw DTOs from the last load, including ones pending deletion, kept so getMedicationById can
     * return the full record.
     */
    private val allMedications = mutableListOf<FirmUserCurrentMedicationDTO>()
    /**
     * Free-text other medications from the derm history; while it is blank no OTHER section is
     * built.
     */
    private var otherMedications: String = ""

    /**
     * typeMedication 1 here matches the one set on the ACTIVE header row in updateMedicationsView.
     */
    private fun addActiveMedication(dto: FirmUserCurrentMedicationDTO, ui: MedicationUI) {
        ui.title = "ACTIVE MEDICATIONS"
        ui.typeMedication = 1
        activeMedications.add(ui)
        if (dto.rx != null) hasActiveRx = true
    }

    /**
     * Entries with pendingDeletion get no row at all, although buildMedicationLists has already
     * stored them in allMedications.
     */
    private fun addMedication(dto: FirmUserCurrentMedicationDTO) {
        val pendingDeletion = dto.pendingDeletion
        if (!pendingDeletion) {
            val ui = MedicationUI()
            ui.medicationId = dto.id.toString()
            ui.medicationDTO = dto
            ui.medicationStatus = nullToEmpty(dto.medicationStatus?.description)
            ui.medicationName = dto.drugName
            ui.medicationRoute = nullToEmpty(dto.doseForm)
            populateDoseForm(dto, ui)
            // 0 marks a medication row
            ui.type = 0
            // Any status other than ACTIVE, including a null status, goes to the inactive group.
            if (dto.medicationStatus == ActiveOrInactive.ACTIVE) addActiveMedication(dto, ui) else {
                inactiveMedications.add(ui)
            }
        }
    }

    /**
     * The clears come first so that loading a second time does not duplicate rows.
     */
    private fun buildMedicationLists(dto: PPMedicationHistoryDTO) {
        activeMedications.clear()
        inactiveMedications.clear()
        allMedications.clear()
        setOtherMedications(dto)
        // A null or empty medication list skips row building, but the view is still updated, so an
        // OTHER section can appear on its own.
        dto.firmUserCurrentMedications?.takeIf { it.isNotEmpty() }?.let {
            allMedications.addAll(it)
            it.forEach { medication -> addMedication(medication) }
        }
        if(activeMedications.isNotEmpty())
            sortMedicationsByName(activeMedications)
        if(inactiveMedications.isNotEmpty())
            sortMedicationsByName(inactiveMedications)
        updateMedicationsView()
    }


    /**
     * Example: two active medications, no inactive ones and otherMedications "fish oil" give an
     * ACTIVE header, two rows, an OTHER header and the miscellaneous row, five entries in all.
     */
    private fun updateMedicationsView() {
        medicationsList.clear()
        // each group gets a header row (type 1) followed by its medications
        if (activeMedications.isNotEmpty()) {
            val ui = MedicationUI()
            ui.title = "ACTIVE"
            ui.type = 1
            ui.typeMedication = 1
            medicationsList.add(ui)
            medicationsList.addAll(activeMedications)
        }
        if (inactiveMedications.isNotEmpty()) {
            val ui = MedicationUI()
            ui.title = "INACTIVE"
            ui.type = 1
            ui.typeMedication = 0
            medicationsList.add(ui)
            medicationsList.addAll(inactiveMedications)
        }
        if (hasMiscellaneousMedication()) {
            val ui = MedicationUI()
            ui.title = "OTHER"
            ui.type = 1
            ui.typeMedication = 0
            medicationsList.add(ui)
            val ui2 = MedicationUI()
            ui2.title = "Miscellaneous Medication"
            ui2.medicationRoute = otherMedications
            ui2.type = 2
            medicationsList.add(ui2)
        }
        if (hasActiveRx && sessionDataSource.isOptedIn) (view as MedicationListView?)?.showOnlineCheckIn() else (view as MedicationListView?)?.let{it.hideOnlineCheckIn()}
        // With no rows the add button is hidden and the empty state is shown; any row, even the
        // OTHER section alone, shows the list and the add button.
        if (medicationsList.isEmpty()) {
            (view as MedicationListView?)?.let{it.hideAddButton()}
            (view as MedicationListView?)?.let{it.showEmptyState()}
            (view as MedicationListView?)?.let{it.hideNoMedications()}
        } else {
            (view as MedicationListView?)?.let{it.hideEmptyState()}
            (view as MedicationListView?)?.let{it.showMedicationsList()}
            (view as MedicationListView?)?.let{it.showAddButton()}
            (view as MedicationListView?)?.let{it.showMedicationsContent()}
        }
    }

    private fun hasOtherMedications(dto: PPMedicationHistoryDTO): Boolean {
        return dto.dermHistory?.otherMedications?.isNotBlank() ?: false
    }

    /**
     * onRefresh passes false and onDeleteMedications passes true, and the same flag decides
     * whether a 200 response reports onDeleteSuccess.
     */
    private fun fetchMedications(enabled: Boolean) {
        (view as MedicationListView?)?.let{it.showLoading()}
        (view as MedicationListView?)?.let{it.hideEmptyState()}
        (view as MedicationListView?)?.let{it.hideNoMedications()}
        (view as MedicationListView?)?.let{it.hideOnlineCheckIn()}
        (view as MedicationListView?)?.let{it.showEmptyState()}
        (view as MedicationListView?)?.let{it.hideError()}
        val token = sessionDataSource.sessionId
        if (token != null) {
            val disposable = patientAPIDataSource.setReminderOptIn(token, enabled)
                    .compose(RxErrorHandler.observableSchedulers())
                    .subscribeWith(object : DisposableSingleObserver<Response<Void?>>() {
                        override fun onSuccess(t: Response<Void?>) {
                            handleResponse(t)
                        }

                        fun handleResponse(voidResponse: Response<Void?>) {
                            (view as MedicationListView?)?.let{it.stopLoading()}
                            // onDeleteSuccess fires only for a 200 on a call made with enabled
                            // true, a 200 with enabled false shows nothing, and every other
                            // response shows its message as an error.
                            if (voidResponse.code() == 200) { if (enabled) (view as MedicationListView?)?.let{it.onDeleteSuccess()} } else (view as MedicationListView?)?.showError(voidResponse.message())
                        }

                        // Failures also stop loading and show the exception message, or an empty
                        // string when the exception has none.
                        override fun onError(e: Throwable) {
                            (view as MedicationListView?)?.let{it.stopLoading()}
                            (view as MedicationListView?)?.showError(nullToEmpty(e.message))
                        }
                    })
            addDisposable(disposable)
        }
    }

    /**
     * A history counts as present when medicationNone is non-null, whatever its value, or when at
     * least one medication exists.
     */
    private fun hasMedications(dto: PPMedicationHistoryDTO): Boolean {
        return dto.dermHistory?.medicationNone !== null || dto.firmUserCurrentMedications?.isNotEmpty() == true
    }

    /**
     * Blank text leaves the current value in place, so loadMedications clears otherMedications
     * before each request.
     */
    private fun setOtherMedications(dto: PPMedicationHistoryDTO) {
        if (hasOtherMedications(dto)) otherMedications = nullToEmpty(dto.dermHistory?.otherMedications)
    }

    /**
     * refresh and onStart reload the history, while onRefresh goes through fetchMedications
     * instead.
     */
    override fun refresh() {
        loadMedications()
    }

    override fun onRefresh() {
        fetchMedications(false)
    }

    override fun onDeleteMedications() {
        fetchMedications(true)
    }

    override fun onStart() {
        loadMedications()
    }

    override fun getOtherMedications(): String {
        return this.otherMedications
    }

    override fun getMedicationsList(): List<MedicationUI> {
        return copyList(this.medicationsList)
    }

    /**
     * The dose form text comes from MedicationDoseFormatter, called with an empty string as its
     * second argument.
     */
    fun populateDoseForm(medicationHistoryDTO: FirmUserCurrentMedicationDTO, medicationUI: MedicationUI) {
        medicationUI.doseForm =
                MedicationDoseFormatter().transform(medicationHistoryDTO, "")
    }

    /**
     * Shows loading and hides the status, error and check-in widgets before the request, so
     * results from an earlier load are not left on screen while it runs.
     */
    override fun loadMedications() {
        (view as MedicationListView?)?.let{it.showLoading()}
        (view as MedicationListView?)?.let{it.hideEmptyState()}
        (view as MedicationListView?)?.let{it.showEmptyState()}
        (view as MedicationListView?)?.let{it.hideError()}
        (view as MedicationListView?)?.let{it.hideOnlineCheckIn()}
        (view as MedicationListView?)?.let{it.hideStatus()}
        (view as MedicationListView?)?.let{it.hideNoMedications()}
        // Both are reset here because buildMedicationLists only ever sets hasActiveRx to true and
        // only overwrites otherMedications with non-blank text.
        hasActiveRx = false
        otherMedications = ""
        val token = sessionDataSource.sessionId
        if (token != null) {
            // Calls setOptIn with false, and its result is the medication history passed on to
            // handleHistoryResponse.
            val disposable = patientAPIDataSource.setOptIn(token, false)
                    .compose(RxErrorHandler.observableSchedulers())
                    .subscribeWith(object : DisposableSingleObserver<PPMedicationHistoryDTO>() {
                        override fun onSuccess(t: PPMedicationHistoryDTO) {
                            handleResponse(t)
                        }

                        override fun onError(e: Throwable) {
                            (view as MedicationListView?)?.let { handleError(it, e) }
                        }

                        fun handleResponse(ppMedicationHistoryDTO: PPMedicationHistoryDTO) {
                            (view as MedicationListView?)?.let{it.stopLoading()}
                            // Loading stops before the response is processed, so it also stops
                            // when the history turns out to be empty.
                            handleHistoryResponse(ppMedicationHistoryDTO)
                        }
                    })
            addDisposable(disposable)
        }
    }

    /**
     * Checks every stored DTO against medicationId converted with toInt, so a later match replaces
     * an earlier one; with no match it returns a new default FirmUserCurrentMedicationDTO rather
     * than null.
     */
    fun findMedicationById(medicationId: Long): FirmUserCurrentMedicationDTO {
        var dto = FirmUserCurrentMedicationDTO()
        for (medication in allMedications) {
            if (medication.id?.equals(medicationId.toInt()) == true) dto = medication
        }
        return dto
    }

    fun handleHistoryResponse(medicationHistoryDTO: PPMedicationHistoryDTO) {
        // Without a history buildMedicationLists is not called, and the row lists from an earlier
        // load stay as they were.
        if (hasMedications(medicationHistoryDTO)) {
            (view as MedicationListView?)?.let{it.hideError()}
            buildMedicationLists(medicationHistoryDTO)
            // The pending status appears only for the exact text "PENDING"; null or any other
            // value hides it.
            if(medicationHistoryDTO.statusMeds != null && medicationHistoryDTO.statusMeds == "PENDING") {
                (view as MedicationListView?)?.let{it.showPendingStatus()}
            }
            else
                (view as MedicationListView?)?.let{it.hideStatus()}
        } else {
            (view as MedicationListView?)?.let{it.showNoHistory()}
        }
    }

    fun hasMiscellaneousMedication(): Boolean {
        return otherMedications.isNotBlank()
    }

    override fun getMedicationById(medicationId: Long): FirmUserCurrentMedicationDTO {
        return findMedicationById(medicationId)
    }

    companion object

    /**
     * Sorts in place by medicationName, ignoring case, and treats a null name as empty so it sorts
     * first; for example null, "aspirin", "Benadryl" comes out in that order.
     */
    fun sortMedicationsByName(list: MutableList<MedicationUI>) {
        list.sortWith(Comparator { medication: MedicationUI, medicationToCompare: MedicationUI ->
            val firstName = medication.medicationName
            val otherName = medicationToCompare.medicationName
            ((firstName ?: "").compareTo((otherName ?: ""), true))
        });
    }
}
