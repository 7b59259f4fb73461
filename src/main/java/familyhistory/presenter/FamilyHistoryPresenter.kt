/*
 * Loads a patient's relatives list and family history from the API and turns them into list rows
 * for a FamilyHistoryView. initialize hides the view sections, clears state and calls
 * loadRelatives. Whether that request succeeds or fails, it continues to loadFamilyHistory, whose
 * response goes to applyFamilyHistory. The presenter keeps the relatives, a codeName lookup map,
 * the raw history entities and the built rows, so getters can serve them and a tapped row can be
 * traced back to its entity.
 */
package familyhistory.presenter

import com.draveno.patientportal.R
import com.draveno.patientportal.core.enums.Relatives
import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryItemUI
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import com.draveno.patientportal.core.model.familyhistory.FamilyRelativesList
import com.draveno.patientportal.core.model.ui.UIDataContainer
import com.draveno.patientportal.core.utils.RxErrorHandler
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.rules.GroupOperationsUtils
import base.BasePresenter
import base.BaseView
import contract.FamilyHistoryView
import io.reactivex.observers.DisposableSingleObserver

class FamilyHistoryPresenter(
    private val sessionDataSource: AppPreferences,
    private val patientApiDataSource: PatientPortalApi,
    private val groupOperationsUtils: GroupOperationsUtils
) : BasePresenter<BaseView>(), contract.FamilyHistoryPresenter {

    /**
     * Empties relativesEnumList along with the other state, which makes the next loadRelatives
     * call fetch again.
     */
    private fun clearState() {
        currentEntities.clear()
        familyHistoryUIList.clear()
        relativesByCode.clear()
        relativesEnumList.clear()
        otherFamilyHistory = ""
    }

    /**
     * Builds the lookup that buildRelativesLabel uses to turn relative codes into localized names.
     */
    private fun indexRelativesByCode() {
        Relatives.values().forEach { relative ->
            relativesByCode[relative.codeName] = relative
        }
    }

    /**
     * Holds the free-text history from the last response. clearState resets it to "", but
     * applyFamilyHistory overwrites it only when the response has a value.
     */
    override var otherFamilyHistory = ""
        private set
    private var currentEntities = ArrayList<CurrentFamilyHistoryEntity>()
    private var familyHistoryUIList = ArrayList<UIDataContainer>()
    /**
     * The three code sets are tested by getRelativeIconRes to choose one condition's icon.
     */
    private val maleRelativeCodes = setOf(
        Relatives.FATHER.codeName, Relatives.BROTHER.codeName,
        Relatives.SON.codeName, Relatives.UNCLE.codeName, Relatives.NEPHEW.codeName,
        Relatives.GRANDFATHER.codeName, Relatives.GRANDSON.codeName
    )
    private val femaleRelativeCodes = setOf(
        Relatives.MOTHER.codeName, Relatives.SISTER.codeName,
        Relatives.DAUGHTER.codeName, Relatives.AUNT.codeName, Relatives.NIECE.codeName,
        Relatives.GRANDMOTHER.codeName, Relatives.GRANDDAUGHTER.codeName
    )
    private val otherRelativeCodes = setOf(
        Relatives.OTHER.codeName, Relatives.NONE.codeName
    )
    private val relativesByCode = mutableMapOf<String, Relatives>()
    private var relativesEnumList = ArrayList<FamilyRelative>()


    /**
     * Joins the localized names with ", " and then removes the trailing separator. For example,
     * two codes produce "A, B" from "A, B, ".
     */
    private fun buildRelativesLabel(familyRelatives : List<String>): String {
        val relatives = StringBuilder()
        var string = ""

        if (familyRelatives.isNotEmpty()){
            familyRelatives.forEach { family ->
                relatives.append(relativesByCode[family]?.localizedMessage)
                relatives.append(", ")
            }
            string = if (relatives.length > 1) {
                relatives.dropLast(2).toString()
            } else {
                ""
            }
        }else{
            // An empty relatives list is labelled "None", the same literal that
            // FamilyMembersChecker looks for.
            string = "None"
        }
        return string
    }

    private fun showEmptyState() {
        (view as FamilyHistoryView?)?.showNoHistoryMessage()
        (view as FamilyHistoryView?)?.hideFamilyHistoryList()
        (view as FamilyHistoryView?)?.hideContent()
    }

    private fun getRelativeIconRes(familyRelatives : List<String>): Int {
        val hasMale = groupOperationsUtils.matches(familyRelatives.toSet(), maleRelativeCodes)
        val hasFemale = groupOperationsUtils.matches(familyRelatives.toSet(), femaleRelativeCodes)
        val hasOther = groupOperationsUtils.matches(familyRelatives.toSet(), otherRelativeCodes)

        // The man icon needs a male match with no female or other match, and the woman icon needs
        // the reverse. Every other combination, including no match at all, gives the family icon.
        return when {
            hasMale && !hasFemale && !hasOther -> R.drawable.ic_man_icon
            !hasMale && hasFemale && !hasOther -> R.drawable.ic_women_icon
            else -> R.drawable.ic_family_icon
        }
    }


    override fun getRelativesList(): List<FamilyRelative> = copyList(relativesEnumList)


    override fun retry() {
       this.initialize()
    }

    /**
     * Resets the view and state before fetching. Because relativesEnumList is then empty,
     * loadRelatives always makes a request.
     */
    override fun initialize() {
        val currentView = (view as FamilyHistoryView?)

        with(currentView) {
            this?.hideFamilyHistoryList()
            this?.hideContent()
            this?.hidePendingStatus()
            this?.hideNoHistoryMessage()
        }
        clearState()
        loadRelatives()
        // Refills the code map that clearState just emptied.
        indexRelativesByCode()

    }

    /**
     * Rebuilds the rows from a response. The empty state is shown only when there are no entities
     * and no free text. Otherwise a row is made for each entity that is ACTIVE and not pending
     * deletion, plus one row for the free text.
     */
    fun applyFamilyHistory(familyHistoryEntity: FamilyHistoryEntity){

        currentEntities.clear()
        familyHistoryUIList.clear()
        if (familyHistoryEntity.currentFamilyHxs.isEmpty() && familyHistoryEntity.dermHistory.otherFamilyHistories == null) {
            showEmptyState()
        } else {
            // Every entity is stored, inactive ones included, so getCurrentFamilyHistory can find
            // any id.
            currentEntities.addAll(familyHistoryEntity.currentFamilyHxs)

            familyHistoryEntity.currentFamilyHxs.forEach { currentFamilyHx ->
                if (currentFamilyHx.status == "ACTIVE" && !currentFamilyHx.pendingDeletion) {
                    val familyUI = FamilyHistoryItemUI(
                        id = currentFamilyHx.id,
                        image = getRelativeIconRes(currentFamilyHx.familyRelatives),
                        conditionName = currentFamilyHx.snomedDescriptionTerm,
                        relativesAffected = buildRelativesLabel(currentFamilyHx.familyRelatives)
                    )
                    // Condition rows get type 0 and the free-text row gets type 1, which tells the
                    // two kinds apart in the list.
                    familyUI.setType(0)
                    familyHistoryUIList.add(familyUI)
                }
            }

            if (familyHistoryEntity.dermHistory.otherFamilyHistories != null) {
                otherFamilyHistory = familyHistoryEntity.dermHistory.otherFamilyHistories!!
                // free-text entry, not backed by a CurrentFamilyHistoryEntity
                val otherFamilyHistory = FamilyHistoryItemUI(
                    -2,
                    0,
                    familyHistoryEntity.dermHistory.otherFamilyHistories!!,
                    "None"
                )
                otherFamilyHistory.setType(1)
                familyHistoryUIList.add(otherFamilyHistory)
            }

            // The pending status is shown whether or not any rows were built.
            if (familyHistoryEntity.status == "PENDING") {
                (view as FamilyHistoryView?)?.showPendingStatus()
            }

            // Needed because all entities may have been filtered out, leaving no rows even though
            // the response was not empty.
            if (familyHistoryUIList.isEmpty()) {
                showEmptyState()
            } else {
                (view as FamilyHistoryView?)?.showFamilyHistoryList()
                (view as FamilyHistoryView?)?.hideNoHistoryMessage()
                (view as FamilyHistoryView?)?.showContent()
            }
        }
        (view as FamilyHistoryView?)?.onLoadFinished()
        (view as FamilyHistoryView?)?.stopLoading()
    }

    /**
     * Runs only while a view is attached. Success goes to applyFamilyHistory; failure goes to
     * handleError with the view captured at call time.
     */
    fun loadFamilyHistory() {
        (view as FamilyHistoryView?)?.let {
            addDisposable(
            patientApiDataSource.setVisible((sessionDataSource.getSessionId())!!, false)
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<FamilyHistoryEntity>() {
                    override fun onSuccess(familyHistoryEntity: FamilyHistoryEntity) {
                        applyFamilyHistory(familyHistoryEntity)
                    }

                    override fun onError(e: Throwable) {
                        handleError(it, e)
                    }
                })
            )
        }
    }



    /**
     * Sends a request only when no relatives are cached. If the request fails, the list is filled
     * with one FamilyRelative per Relatives constant. Both outcomes then load the family history.
     */
    override fun loadRelatives(){
        (view as FamilyHistoryView?)?.showLoading()

        if (relativesEnumList.isEmpty()) {

            addDisposable(patientApiDataSource.fetchCarePlanTasks()
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<FamilyRelativesList>() {
                    override fun onSuccess(fetchRelativesList: FamilyRelativesList) {
                        getRelatives().addAll(fetchRelativesList.relativesList)
                        loadFamilyHistory()
                    }

                    override fun onError(e: Throwable) {
                        Relatives.values().forEach { relatives ->
                            val relative = FamilyRelative(relatives.localizedMessage, relatives.codeName, relatives.snomedCode)
                             this@FamilyHistoryPresenter.getRelatives().add(relative)
                        }
                        loadFamilyHistory()
                    }
                })
            )
        }
    }

    fun getRelatives(): ArrayList<FamilyRelative> {
        return relativesEnumList
    }

    /**
     * Finds the stored entity with the row's id. The !! throws when none matches, as with the
     * free-text row built with id -2.
     */
    override fun getCurrentFamilyHistory(item: FamilyHistoryItemUI): CurrentFamilyHistoryEntity =
        (currentEntities.firstOrNull{it.id==item.id}!!)

    override fun getFamilyHistoryItems(): List<UIDataContainer> = copyList(familyHistoryUIList)
}
