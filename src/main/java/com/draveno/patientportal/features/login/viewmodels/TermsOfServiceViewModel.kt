/*
 * Loads the terms of service and sends the patient's acceptance as two separate requests, each
 * with its own LiveData of Resource<ResponseBody>. Each method starts a new request on every call
 * and returns the same LiveData instance, so repeated calls feed the same observers. Unlike the
 * other login view models here, errors carry the original throwable.
 */
package com.draveno.patientportal.features.login.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.json.visit.AcceptTOS
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import okhttp3.ResponseBody
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class TermsOfServiceViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {

    private val termsResult: MutableLiveData<Resource<ResponseBody>> = MutableLiveData()
    private val acceptResult: MutableLiveData<Resource<ResponseBody>> = MutableLiveData()

    /**
     * postValue lets updates arrive from a background thread; the body is handed over unread, so
     * whoever observes it must read and close it.
     */
    fun getTermsOfService(): LiveData<Resource<ResponseBody>> {
        patientApi.fetchAllergyList()
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { termsResult.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        termsResult.postValue(Resource.success(response))
                    }

                    override fun onError(e: Throwable) {
                        termsResult.postValue(Resource.error(e))
                        dispose()
                    }
                })
                .addDisposable()

        return termsResult
    }

    fun acceptTermsOfService(report: AcceptTOS): LiveData<Resource<ResponseBody>> {
        patientApi.acceptTerms(report)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { acceptResult.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        acceptResult.postValue(Resource.success(response))
                    }

                    // Unlike the terms request, this observer does not dispose itself on error.
                    override fun onError(e: Throwable) {
                        acceptResult.postValue(Resource.error(e))
                    }
                })
                .addDisposable()
        return acceptResult
    }

}
