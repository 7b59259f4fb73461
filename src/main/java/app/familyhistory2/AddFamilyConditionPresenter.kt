/*
 * Records a new family-history condition for the signed-in patient. The relatives, condition and
 * free text are gathered through the interface setters. clearSearch then builds an
 * AddFamilyConditionEntity from them and posts it with the session id. On success the view stops
 * loading and navigates back. setSelectedItem must receive a non-null condition before
 * clearSearch, or the entity builder throws. dismiss resets every field so the next entry starts
 * empty.
 */
package app.familyhistory2

import app.familyhistory.FamilyHistoryPresenterView
import app.mvp.PresenterWithViewContract
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import base.BasePresenter2
import base.BaseView
import com.draveno.patientportal.core.extensions.toIsoString
import com.draveno.patientportal.core.model.familyhistory.AddFamilyConditionEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistorySearchItem
import com.draveno.patientportal.core.utils.RxSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date

class AddFamilyConditionPresenter(
    private var patientAPIDataSource: PatientPortalApi,
    private var sessionDataSource: AppPreferences,
) : BasePresenter2<BaseView>(), FamilyHistoryPresenterView {

    private var selectedCondition: FamilyHistorySearchItem? = null
    private var relatives: MutableList<String> = mutableListOf()
    private var customText: String = ""
    private var selectedRelatives: MutableList<Any> = mutableListOf()

    /**
     * Reads selectedCondition with !!, so it throws if no condition was set. It sends the
     * relatives list last given to showSearchResults and stamps dateRecorded with the current time
     * as an ISO string.
     */
    private fun buildAddConditionEntity(): AddFamilyConditionEntity {
        return AddFamilyConditionEntity(
            snomedConceptId = selectedCondition!!.conceptId.toLong(),
            familyMemberOtherValue = "",
            status = "ACTIVE",
            familyRelatives = relatives,
            snomedDescriptionTerm = selectedCondition!!.term.term,
            dateRecorded = Date().toIsoString()
        )
    }

    override fun hasSearchResults(): Boolean {
        return selectedCondition != null
    }

    override fun getSearchItems(): List<Any> {
        return selectedRelatives
    }

    override fun setSelectedItem(item: FamilyHistorySearchItem?) {
        selectedCondition = item
    }

    /**
     * Appends without clearing, so repeated calls accumulate entries, duplicates included, until
     * dismiss clears them.
     */
    override fun showItems(relativesEnum: List<Any>) {
        selectedRelatives.apply {
            addAll(relativesEnum)
        }
    }


    /**
     * True once showSearchResults has supplied at least one relative.
     */
    override fun isSearchActive(): Boolean {
        return this.relatives.isNotEmpty()
    }

    override fun getSearchText(): String {
        return this.customText
    }

    /**
     * Replaces the list instead of appending, so only the latest relatives reach the request.
     */
    override fun showSearchResults(relatives: List<String>) {
        this.relatives.apply {
            clear()
            addAll(relatives)
        }
    }

    override fun getSelectedItem(): FamilyHistorySearchItem? {
        return selectedCondition
    }

    override fun setSearchText(customText: String) {
        this.customText = customText
    }

    /**
     * Needs a non-null session id and a selected condition. The subscription goes through
     * addDisposable so it is tracked with the presenter's other disposables.
     */
    override fun clearSearch() {
        (view as? PresenterWithViewContract)?.showLoading()
        addDisposable(
        patientAPIDataSource.addFamilyCondition(sessionDataSource.getSessionId()!!, buildAddConditionEntity())
            .compose(RxSchedulers.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<FamilyHistoryEntity>(){
            override fun onSuccess(t: FamilyHistoryEntity) {
                (view as? PresenterWithViewContract)?.apply {
                    stopLoading()
                    navigateBack()
                }
            }
            // The failure is passed to handleError only when the view implements
            // PresenterWithViewContract; otherwise it is dropped.
            override fun onError(e: Throwable) {
                (view as? PresenterWithViewContract)?.let {
                    handleError(it, e)
                }
            }
        })
        )
    }

    override fun dismiss() {
        this.relatives.clear()
        this.selectedCondition = null
        this.selectedRelatives.clear()
        this.customText = ""
    }
}
