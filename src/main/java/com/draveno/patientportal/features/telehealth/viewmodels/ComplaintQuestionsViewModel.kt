/*
 * Fetches an Hpi for a given hpiMainPkId and reports its progress through a single LiveData.
 * getHpiDetails calls patientApi.fetchGdprStatus with the id and posts loading on subscribe, then
 * success or error.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.core.utils.Resource
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ComplaintQuestionsViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
    private val resultLiveData = MutableLiveData<Resource<Hpi>>()



    fun getHpiDetails(hpiMainPkId: String) {
        // Each call starts a new request that writes to the same LiveData, so with overlapping
        // calls the last one to finish sets the value.
        val single = patientApi.fetchGdprStatus(hpiMainPkId)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.value = Resource.loading() }
                .subscribeWith(object :DisposableSingleObserver<Hpi>(){
                    override fun onSuccess(responseBody: Hpi) {
                        resultLiveData.value = Resource.success(responseBody)
                    }

                    override fun onError(e: Throwable) {
                        resultLiveData.value = Resource.error<Hpi>(e)
                    }
                })
        // Registered with RxViewModel through addDisposable.
        addDisposable(single)
    }
    fun getLiveData(): LiveData<Resource<Hpi>> {
        return resultLiveData
    }
}
