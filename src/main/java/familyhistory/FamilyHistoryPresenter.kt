/*
 * Runs the screen for editing one family-history condition by letting the user tick the relatives
 * it applies to. bindHistory must run first: it stores the condition, caches the relatives list,
 * and builds one checkable item for each relative. updateStatus changes the ticks, marks the
 * screen as changed, and turns Save on or off. saveCondition and deleteCondition call the API with
 * the stored session id and condition id. They show loading and then report success or pass errors
 * to handleError, and each subscription is added as a disposable.
 */
package familyhistory

import app.familyhistory4.FamilyHistoryMarker
import app.familyhistory4.FamilyHistoryView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.extensions.toIsoString
import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.EditFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date

class FamilyHistoryPresenter(private val patientApiDataSource: PatientPortalApi,
                             private val sessionDataSource: AppPreferences) : BasePresenter<BaseView>(), FamilyHistoryView {

    /**
     * Casts the attached view each time it is read, so it is null while no view is attached, and
     * every view call is skipped then.
     */
    private val familyHistoryView: FamilyHistoryMarker?
        get() = view as FamilyHistoryMarker?

    private val relativesByName = LinkedHashMap<String, FamilyRelative>()
    /**
     * Set only by bindHistory, so save, delete and getFamilyHistory throw if they are called
     * before it.
     */
    private lateinit var condition: CurrentFamilyHistoryEntity
    private var relativeItems: MutableList<SearchDataUI> = mutableListOf()

    /**
     * Only ever set to true, in updateStatus, and it stays set even if the user later restores the
     * original ticks.
     */
    private var changed = false

    /**
     * Sends the enum names of the ticked relatives, an ACTIVE clinical status, not deceased, and
     * the current time as the onset date.
     */
    private fun buildEditEntity(): EditFamilyConditionEntity {
        val id = condition.snomedConceptId
        val status = ""
        val familyRelatives = relativeItems.filter { it.isChecked }.map { it.enumValue }
        val snomedDescriptionTerm = condition.snomedDescriptionTerm
        val deceased = false
        val clinicalStatus = "ACTIVE"
        val appReferencesUIData = familyRelatives
        val onsetDate = Date().toIsoString()
        return EditFamilyConditionEntity(
                id,
                status,
                clinicalStatus,
                appReferencesUIData,
                snomedDescriptionTerm,
                onsetDate,
                deceased)
    }

    /**
     * Walks the cached relatives in insertion order and skips the "NONE" entry. An item is ticked
     * when the condition already lists that relative. For example, a relative with snomedCode
     * "123" gets id 123 and the description "(SNOMED: 123)". A missing or non-numeric code gives
     * id 0.
     */
    private fun populateRelatives() {
        relativesByName.forEach { relative ->
            val snomedCode = "(SNOMED: ${relative.value.snomedCode})"
            val checked = condition.familyRelatives.contains(relative.key)

            if (relative.key != "NONE") {

                val relativeCondition = SearchDataUI(
                        id = relative.value.snomedCode?.toLongOrNull() ?: 0L,
                        name = relative.value.localizedMessage,
                        description = snomedCode,
                        isChecked = checked,
                        enumValue = relative.value.name)

                relativeItems.add(relativeCondition)
            }
        }

        // Loading stops only after every item has been added, so the refreshed options show the
        // complete list.
        familyHistoryView?.let {
            it.stopLoading()
            it.refreshOptions()
        }
    }

    override fun saveCondition() {
        familyHistoryView?.showLoading()

        // Throws if no session id is stored.
        val sessionId = sessionDataSource.sessionId!!

        // Registering the subscription as a disposable lets it be cleared together with the
        // presenter.
        addDisposable(patientApiDataSource.editFamilyCondition(sessionId,
                condition.id.toString(),
                buildEditEntity()
        )
                .compose(RxErrorHandler.observableSchedulers<FamilyHistoryEntity>())
                .subscribeWith(object : DisposableSingleObserver<FamilyHistoryEntity>() {
                    override fun onSuccess(family: FamilyHistoryEntity) {
                        familyHistoryView?.let {
                            it.stopLoading()
                            it.showSaveSuccess()
                        }
                    }

                    override fun onError(e: Throwable) {
                        familyHistoryView?.let { handleError(it, e) }
                    }
                }))
    }

    /**
     * Shows loading, calls the API with the session id and this condition's id, and then shows
     * either the delete success message or the error.
     */
    override fun deleteCondition() {
        familyHistoryView?.showLoading()

        val sessionId = sessionDataSource.sessionId!!

        addDisposable(patientApiDataSource.fetchSecurityQuestions(sessionId,
                condition.id.toString())
                .compose(RxErrorHandler.observableSchedulers<FamilyHistoryEntity>())
                .subscribeWith(object : DisposableSingleObserver<FamilyHistoryEntity>() {
                    override fun onSuccess(family: FamilyHistoryEntity) {
                        familyHistoryView?.let {
                            it.stopLoading()
                            it.showDeleteSuccess()
                        }
                    }

                    override fun onError(e: Throwable) {
                        familyHistoryView?.let { handleError(it, e) }
                    }
                }))

    }

    override fun getHistoryList(): List<SearchDataUI> {
        return copyList(relativeItems)
    }

    /**
     * If no item has this id, no tick changes, but the screen is still marked as changed and the
     * Save state is recomputed.
     */
    override fun updateStatus(id: Long, checked: Boolean) {
        changed = true
        relativeItems.find { it.id == id }?.isChecked = checked
        updateSelectionState()
    }

    override fun isChanged() = changed

    override fun getFamilyHistory(): CurrentFamilyHistoryEntity {
        return condition
    }

    /**
     * The relatives map is filled only on the first call, so relativesWSList is ignored on later
     * binds. Clearing the items before repopulating keeps them from being added twice.
     */
    override fun bindHistory(conditionToEdit: CurrentFamilyHistoryEntity, relativesWSList: List<FamilyRelative>) {

        familyHistoryView?.showLoading()

        this.condition = conditionToEdit

        if (relativesByName.isEmpty()) {
            relativesWSList.forEach { relative -> relativesByName[relative.name] = relative }
        }

        relativeItems.clear()

        populateRelatives()
    }

    /**
     * Save is enabled while at least one relative is ticked and disabled otherwise.
     */
    fun updateSelectionState() {
        val view = familyHistoryView

        when (hasSelection()) {
            true -> view?.enableSave()
            else -> view?.disableSave()
        }
    }

    override fun hasSelection(): Boolean {
        return relativeItems.any { it.isChecked }
    }
}
