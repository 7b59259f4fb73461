/*
 * Drives the screen that edits one allergy record. It keeps the allergy, the reaction and severity
 * catalogues, and checkable UI lists built from them. setAllergy has to run before addReactions
 * and setSeverityList, because building each UI list reads the allergy's current responses and
 * severity to decide which items start checked. Each user edit writes into the allergy and then
 * enables or disables Save. save ends in either an update call or a delete call on the patient
 * API, and the result goes back to the view. clear resets everything so the presenter can be
 * reused.
 */
package com.draveno.patientportal.features.allergies.editallergies.presenter

import allergydetail.AllergyDetailContract
import allergydetail.AllergyDetailView
import base.BasePresenter
import com.draveno.patientportal.core.extensions.parseDate
import com.draveno.patientportal.core.extensions.toIsoString
import com.draveno.patientportal.core.extensions.toUtcDateString
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.DateFormatter
import io.reactivex.observers.DisposableSingleObserver
import app.utils.parseLongOrDefault
import java.util.Date

class AllergyDetailPresenterImp(
    private var patientAPIDataSource: PatientPortalApi,
    private var sessionDataSource: AppPreferences,
    private val timeUtils: DateFormatter
) : BasePresenter<AllergyDetailView>(),
    AllergyDetailContract {

    /**
     * Null until setAllergy runs; submitAllergy, delete and getDateValues force-unwrap it, so they
     * throw if it is still unset.
     */
    private var allergy: CurrentAllergyEntity? = null
    private var reactions = mutableListOf<AllergyResponseType>()
    private var severityList = mutableListOf<AllergySeverityEntity>()

    /**
     * Both UI lists are only appended to and are emptied only by clear().
     */
    private var reactionsUIList = mutableListOf<SearchDataUI>()
    private var severityUIList = mutableListOf<SearchDataUI>()

    /**
     * Option ids 1 and 2 are created in that order; save relies on the "Added by accident" option
     * sitting at index 1.
     */
    private var removeOptions = createRemoveOptions()

    private fun createRemoveOptions() : MutableList<DeleteOptionDataContainer> {
        return mutableListOf(DeleteOptionDataContainer(1, "No longer experiencing this allergy", false), DeleteOptionDataContainer(2, "Added by accident",false))
    }

    private fun buildReactionsUIList() {
        reactions.forEach { responseType ->
            val id = when { responseType.snomedCode.isNotBlank() -> responseType.snomedCode else -> "-2" }
            // A reaction starts checked when the allergy's responses already contain its name.
            val isChecked = allergy?.responses?.contains(responseType.name) ?: false
            val uiItem = SearchDataUI(parseLongOrDefault(id, 0L), responseType.localizedMessage, "", isChecked, responseType.name)
            reactionsUIList.add(uiItem)
        }
    }

    private fun buildSeverityUIList() {
        // Leading empty item so that no severity can be chosen
        severityUIList.add(SearchDataUI(-100, "", "", false, ""))
        severityList.forEach { severityType ->
            val isChecked = severityType.enumName == allergy?.severity
            // A null or unparsable SNOMED code gives id 0.
            val id = when { severityType.snomedCode != null -> severityType.snomedCode?.let { parseLongOrDefault(it, 0L) } ?: 0L; else -> 0L }
            val uiItem = SearchDataUI(id, severityType.name, "", isChecked, severityType.enumName)
            severityUIList.add(uiItem)
        }
    }

    private fun formatDate(value: String): String
            = when { value.isNotBlank() -> value.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ").toUtcDateString() else -> "" }

    private fun markInactiveIfDeleted() {
        // Only option id 1 marks the allergy INACTIVE; the record is then still sent as an update,
        // not deleted.
        if (removeOptions.firstOrNull { it.isChecked }?.idOption == 1) {
            allergy?.status = "INACTIVE"
        }
    }

    fun updateSaveState() {
        when {
            canSave() -> view?.enableSave()
            else -> view?.disableSave()
        }
    }

    override fun onDateSelected(type: Int, year: Int, month: Int, day: Int) {
        val date = timeUtils.toDate(DateValues(day, month, year))

        // 1: start date, 2: end date
        when(type) {
            // The picked date is stored as an ISO string; any type other than 1 or 2 changes
            // nothing, but the save state is still recalculated.
            1 -> {allergy?.dateStarted = date.toIsoString(); view?.refreshFields()}
            2 -> {allergy?.dateEnded = date.toIsoString(); view?.refreshFields()}
        }

        updateSaveState()
    }

    override fun submitAllergy() {
        view?.showLoading()

        // Requires a session id and a loaded allergy; the whole edited entity is sent as the
        // update body.
        addDisposable(patientAPIDataSource.updateAllergy(sessionDataSource.getSessionId()!!, allergy?.id.toString(), allergy!!)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<PatientAllergiesEntity>() {

                override fun onSuccess(t: PatientAllergiesEntity) {
                    view?.stopLoading()
                    view?.showSaveSuccess()
                }

                override fun onError(e: Throwable) {
                    // The error reaches the view only if a view is still attached.
                    view?.let { handleError(it, e) }
                }
            }))

    }

    override fun delete() {
        view?.showLoading()

        addDisposable(patientAPIDataSource.deleteAllergy(sessionDataSource.getSessionId()!!, allergy?.id.toString())
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<PatientAllergiesEntity>() {

                override fun onSuccess(t: PatientAllergiesEntity) {
                    view?.stopLoading()
                    view?.showDeleteSuccess()
                }

                override fun onError(e: Throwable) {
                    view?.let { handleError(it, e) }
                }
            }))
    }

    override fun getRemoveOptions() = copyList(removeOptions)

    override fun setOtherResponse(otherText: String) {
        allergy?.otherResponse = otherText
        updateSaveState()
    }

    /**
     * True as soon as any one removal option is checked.
     */
    override fun hasCheckedRemoveOption(): Boolean{
        for(removeOption in removeOptions){
            if(removeOption.isChecked){
                return true
            }
        }
        return false
    }

    override fun addReactions(reactions: List<AllergyResponseType>) {
        this.reactions.addAll(reactions)
        buildReactionsUIList()
    }

    override fun getSelectedSeverityIndex(): Int {
        // If no severity is set, the first option is selected
        var selectedIndex = 0
        // Returns the index of the last checked entry. The blank item sits at index 0, so no
        // severity gives 0. For example, with [blank, mild, moderate] and severity "moderate", the
        // result is 2.
        if (allergy?.severity != null && allergy?.severity!!.isNotBlank()) {
            severityUIList.forEachIndexed { index, severityListener ->
                if (severityListener.isChecked) selectedIndex = index
            }
        }
        return selectedIndex
    }

    override fun selectSeverity(severity: String) {
        // Exactly the items whose enumValue matches end up checked; passing "" checks only the
        // leading blank item.
        severityUIList.forEach { it.isChecked = it.enumValue == severity }
        allergy?.severity = severity
        updateSaveState()
    }

    override fun save() {
        view?.showLoading()

        // Runs before the branch so that the update request carries the INACTIVE status.
        markInactiveIfDeleted()

        when {
            // Index 1 is option id 2, which leads to a delete; option 1, or no option at all,
            // leads to an update.
            removeOptions[1].isChecked -> delete()
            else -> submitAllergy()
        }
    }

    override fun getFormattedDateStarted() = formatDate(allergy?.dateStarted ?: "")

    override fun setRemoveOptionChecked(checked: Boolean, data: DeleteOptionDataContainer) {
        // Behaves like radio buttons: checking one option unchecks the other, and unchecking the
        // chosen one leaves none checked.
        removeOptions.forEach {
            if(it.idOption == data.idOption){
                it.isChecked = checked
            } else {
                it.isChecked = false
            }
        }
    }

    /**
     * Joins the name of each checked reaction, in catalogue order, such as "Rash, Hives".
     */
    override fun getReactionsString(): String  {
        return reactionsUIList
            .filter { it.isChecked }
            .joinToString(", ") { it.name }
    }

    override fun setReactionChecked(id: Long, isChecked: Boolean) {
        for (data in reactionsUIList) {
            // Only the first item with a matching id is toggled; an unknown id changes no flag.
            if (data.id == id) {
                data.isChecked = isChecked
                break
            }
        }

        // The allergy's responses are rebuilt from every checked item each time, replacing the
        // earlier list.
        allergy?.responses = reactionsUIList
            .filter { it.isChecked }
            .map { it.enumValue }
            .toMutableList()

        updateSaveState()
    }

    override fun setAllergy(allergy: CurrentAllergyEntity) {
        this.allergy = allergy
    }

    override fun clear() {
        reactionsUIList.clear()
        reactions.clear()

        severityUIList.clear()
        severityList.clear()

        allergy = null
        // Fresh option objects make sure earlier selections do not carry over.
        removeOptions = createRemoveOptions()
    }

    override fun getDateValues(type: Int): DateValues {
        val date = when {
            // Type 1 reads the start date and type 2 reads the end date; a missing date, or any
            // other type, opens the picker on today.
            type == 1 && !allergy?.dateStarted.isNullOrBlank() -> allergy!!.dateStarted!!.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            type == 2 && !allergy?.dateEnded.isNullOrBlank() -> allergy!!.dateEnded!!.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            else -> Date()
        }
        return timeUtils.toDateValues(date!!)
    }

    override fun getDisplayName(): String = allergy?.displayName ?: ""

    override fun isReadOnly() = false

    /**
     * Save is enabled once any editable field holds a value.
     */
    // Any entered field counts as an unsaved change.
    override fun hasUnsavedChanges() = canSave()

    /**
     * True when at least one editable field has a value; with no allergy loaded, every check is
     * false.
     */
    override fun canSave() = !allergy?.dateStarted.isNullOrBlank() ||
            !allergy?.responses.isNullOrEmpty() ||
            !allergy?.severity.isNullOrBlank() ||
            !allergy?.otherResponse.isNullOrBlank() ||
            !allergy?.dateEnded.isNullOrBlank()

    override fun getReactionsList(): List<SearchDataUI> = copyList(reactionsUIList)

    override fun getFormattedDateEnded() = formatDate(allergy?.dateEnded ?: "")

    /**
     * This is the last loading step, so after building the list it stops the spinner and shows the
     * details with the reactions panel hidden.
     */
    override fun setSeverityList(severityList: List<AllergySeverityEntity>) {
        this.severityList.addAll(severityList)
        buildSeverityUIList()
        view?.stopLoading()
        view?.populateViews()
        view?.hideReactions()
        view?.showDetails()
    }

    override fun getSeverityList() = copyList(severityUIList)

    override fun getOtherResponse() = allergy?.otherResponse ?: ""


}
