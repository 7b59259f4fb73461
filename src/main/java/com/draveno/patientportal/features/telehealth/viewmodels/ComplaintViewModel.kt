/*
 * Fetches an Hpi for a staff member within the medical domain of the signed-in user's firm.
 * getTelemedicineHpis reads the domain from the session info, calls patientApi.fetchReport with it
 * and the staffId, and posts loading, then success or error, to one LiveData that getLiveData
 * exposes read-only.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.core.utils.Resource
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ComplaintViewModel(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : RxViewModel() {
    private val resultLiveData = MutableLiveData<Resource<Hpi>>()
    fun getLiveData(): LiveData<Resource<Hpi>> {
        return resultLiveData
    }

    fun getTelemedicineHpis(staffId: String) {
        val patientInfo = sessionDataSource.myInfo
        // Null when the session has no info, no firm or no medical domain.
        val domainName = patientInfo?.firm?.medicalDomain
        // Without a domain no request runs and no loading state is posted, so observers see
        // nothing change.
        val single = domainName?.let {
             patientApi.fetchReport(it, staffId)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<Hpi>() {
                    override fun onSuccess(hpi: Hpi) {
                        resultLiveData.value = Resource.success(hpi)
                    }

                    override fun onError(e: Throwable) {
                        resultLiveData.value = Resource.error<Hpi>(e)
                    }
                })
        }
        // Only a request that was started is registered for disposal.
        single?.let { addDisposable(it) }
    }
}
