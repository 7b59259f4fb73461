/*
 * Loads the patient's pharmacies through PatientPortalApi using the session id from
 * AppPreferences, keeps them sorted in pharmaciesList and pushes loading, empty, list and prompt
 * states to the attached PharmacySelectionView. Each request runs through RxSchedulers and is
 * registered with addDisposable, and its callbacks reach the screen only through the nullable
 * view. A successful delete calls fetchPharmacies again, which replaces the whole list through
 * setPharmacies.
 */
package com.draveno.patientportal.features.pharmacies.presenters

import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.core.utils.RxSchedulers
import contracts.PharmacyPresenter
import io.reactivex.observers.DisposableObserver
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.pharmacy.views.PharmacySelectionView
import kotlin.comparisons.compareValues

/**
 * Presenter for [PharmacySelectionView].
 */
class PharmacyPresenter2(private val patientDataSource: PatientPortalApi,
                        private val sessionDataSource: AppPreferences) : BasePresenter<BaseView>(), PharmacyPresenter {

    /**
     * Holds the last list received, in comparator order; only setPharmacies clears and refills it,
     * so a failed refresh leaves the previous result here.
     */
    private val pharmaciesList = mutableListOf<PharmacyDTO>()

    override fun fetchPharmacies() {
        (view as PharmacySelectionView?)?.showLoading()
        // The session id is asserted with !!, so calling this with no session id stored throws
        // before any request is made.
        addDisposable(patientDataSource.submitFeedback(
                sessionDataSource.getSessionId()!!,
                "address(street1,street2,street3,city,state,zipcode,country)"
        )
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(object : DisposableObserver<List<PharmacyDTO>>() {

                    override fun onNext(pharmaciesResponseList: List<PharmacyDTO>) {
                        setPharmacies(pharmaciesResponseList.toMutableList())
                        (view as PharmacySelectionView?)?.stopLoading()
                    }

                    override fun onError(e: Throwable) {
                        handleError(view!!, e)
                        // Empty state is shown only when no earlier fetch left pharmacies in the
                        // list; otherwise the old list stays on screen after the error.
                        if (pharmaciesList.isEmpty()) (view!! as PharmacySelectionView).showEmpty()
                    }

                    override fun onComplete() {}
                }))
        // This runs right after the list request is subscribed, not after it finishes, so both
        // requests can be in flight together.
        loadPreferredPharmacy()
    }

    override fun getPharmacies(): List<PharmacyDTO> {
        return copyList(pharmaciesList)
    }

    fun setPharmacies(pharmacies: MutableList<PharmacyDTO>) {
        // Clearing first means an empty response wipes any earlier list instead of leaving stale
        // entries.
        pharmaciesList.clear()
        if (pharmacies.isEmpty()) {
            (view as PharmacySelectionView?)?.showEmpty()
            (view as PharmacySelectionView?)?.showSelected(R.string.select_preferred_pharmacy)
        } else {
            if (pharmacies.size > 1) {
                // sortWith reorders the passed list in place; onNext hands in a new list from
                // toMutableList, so the response list keeps its order.
                pharmacies.sortWith(PharmacyComparator())
            }
            pharmaciesList.addAll(pharmacies)
            (view as PharmacySelectionView?)?.hideLoading()
            (view as PharmacySelectionView?)?.showPharmacies(pharmaciesList)
            (view as PharmacySelectionView?)?.showSelected(R.string.confirm_preferred_pharmacy)
        }
    }

    override fun onPharmacySelected(pharmacyDTO: PharmacyDTO) {
        (view as PharmacySelectionView?)?.showLoading()
        addDisposable(patientDataSource.checkIn
        (sessionDataSource.getSessionId()!!, pharmacyDTO.id.toString())
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(object : DisposableObserver<PharmacyDTO>() {
                    override fun onNext(pharmacyDTO: PharmacyDTO) {
                        (view as PharmacySelectionView?)?.stopLoading()
                        (view as PharmacySelectionView?)?.onPreferredPharmacySaved()
                    }

                    override fun onError(e: Throwable) {
                        (view as PharmacySelectionView?)?.let { handleError(it, e) }
                    }

                    override fun onComplete() {}
                })
        )
    }

    override fun deletePharmacy(pharmacyDTO: PharmacyDTO) {
        (view as PharmacySelectionView?)?.showLoading()
        addDisposable(patientDataSource.submitLogin(sessionDataSource.getSessionId()!!, pharmacyDTO.id.toString())
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(object : DisposableObserver<PharmacyDTO>() {
                    override fun onNext(deleted: PharmacyDTO) {
                        (view as PharmacySelectionView?)?.stopLoading()
                        // The list is fetched again so it shows what the practice still holds.
                        fetchPharmacies()
                    }

                    override fun onError(e: Throwable) {
                        (view as PharmacySelectionView?)?.let { handleError(it, e) }
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * Retry repeats the full fetch, including the loadPreferredPharmacy step.
     */
    override fun onRetry() {
        fetchPharmacies()
    }

    private fun loadPreferredPharmacy() {
        // The setSmsOptIn request is made only while getMyInfo() returns null, and its emissions
        // go to the observer from getStorage() rather than to this presenter.
        if (sessionDataSource.getMyInfo() == null) {
            addDisposable(patientDataSource.setSmsOptIn(sessionDataSource.getSessionId()!!, false)
                    .compose(RxSchedulers.observableSchedulers())
                    .subscribeWith(sessionDataSource.getStorage()))
        }
    }

    /**
     * Sorts by the negation of isUseDefault, and compareValues ranks false before true. Example: A
     * has isUseDefault true, so isPrimaryA is false; B has false, so isPrimaryB is true;
     * compareValues(false, true) is negative and A sorts before B. Equal flags return 0, and the
     * stable sort keeps their response order.
     */
    internal class PharmacyComparator : Comparator<PharmacyDTO> {
        override fun compare(pharmacyDTO1: PharmacyDTO, pharmacyDTO2: PharmacyDTO): Int {
            val isPrimaryA = !pharmacyDTO1.isUseDefault
            val isPrimaryB = !pharmacyDTO2.isUseDefault
            return compareValues(isPrimaryA, isPrimaryB)
        }
    }
}
