/*
 * Requests a raw response body in two ways and reports both through one shared LiveData.
 * getConsent calls patientApi.fetchAppSettings with no arguments, and getConsentForProvider calls
 * patientApi.deleteItem with the providerId. Both post loading on subscribe, then success with the
 * unread ResponseBody, or the error.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.core.utils.Resource
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import viewmodel.RxViewModel

class ConsentViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
    /**
     * Shared by both methods, so an observer cannot tell from a value which call produced it.
     */
    private val resultLiveData = MutableLiveData<Resource<ResponseBody>>()



    fun getConsent() {
        // Each call starts a fresh request, and the one that finishes last sets the final value.
        val single = patientApi.fetchAppSettings()
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    // The body is passed on as is, and it is the observer that reads it.
                    override fun onSuccess(responseBody: ResponseBody) {
                        resultLiveData.value = Resource.success(responseBody)
                    }
                    override fun onError(e: Throwable) {
                        resultLiveData.value = Resource.error<ResponseBody>(e)
                    }
                })

        // Registered with RxViewModel through addDisposable, in the same way as the request in
        // getConsentForProvider.
        addDisposable(single)
    }

    fun getConsentForProvider(providerId: String) {
        val single = patientApi.deleteItem(providerId)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { resultLiveData.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(responseBody: ResponseBody) {
                        resultLiveData.value = Resource.success(responseBody)
                    }
                    override fun onError(e: Throwable) {
                        resultLiveData.value = Resource.error<ResponseBody>(e)
                    }
                })
        addDisposable(single)
    }

    fun getLiveData(): LiveData<Resource<ResponseBody>> {
        return resultLiveData
    }
}
