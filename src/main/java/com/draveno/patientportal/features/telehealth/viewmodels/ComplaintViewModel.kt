package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.core.utils.Resource
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import observers.SingleResultObserver
import viewmodel.RxViewModel

class ComplaintViewModel(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : RxViewModel() {
    private val resultLiveData = MutableLiveData<Resource<Hpi>>()
    fun getLiveData(): LiveData<Resource<Hpi>> {
        return resultLiveData
    }

    /**
     * The session's firm medical domain is needed for the request. If the session or domain is
     * missing, nothing is fetched and the LiveData keeps its previous state.
     */
    fun getTelemedicineHpis(staffId: String) {
        val patientInfo = sessionDataSource.instance
        val domainName = patientInfo?.firm?.medicalDomain
        val single = domainName?.let {
             // The domain and the staff id are passed together. Loading is published on subscribe,
             // before the result.
             patientApi.fetchReport(it, staffId)
                .subscribeOn(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.k(Resource.loading()) }
                .subscribeWith(object : SingleResultObserver<Hpi>() {
                    override fun onSuccess(hpi: Hpi) {
                        resultLiveData.k(Resource.success(hpi))
                    }

                    override fun onError(e: Throwable) {
                        resultLiveData.k(Resource.error<Hpi>(e))
                    }
                })
        }
        single?.let { addDisposable(it) }
    }
}
