package com.draveno.patientportal.features.biometric.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import viewmodel.RxViewModel

/**
 * The view model for the terms of use screen. Makes an API call to the patient api to fetch the
 * biometric terms of use status.
 */
class BiometricTermsOfUseViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
  private val termsOfUseStatus = MutableLiveData<Resource<ResponseBody>>()

  /**
   * Loads the terms of use status
   *
   * @return a live data object holding the terms of use status
   */
  fun loadBiometricTermsOfUse(): LiveData<Resource<ResponseBody>> {
    // Loading is published before the request starts, so each call resets the state that observers
    // see.
    termsOfUseStatus.value = Resource.loading()
    addDisposable(
        patientApi.fetchClinicInfo()
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
              override fun onSuccess(response: ResponseBody) {
                termsOfUseStatus.value = Resource.success(response)
              }

              override fun onError(e: Throwable) {
                termsOfUseStatus.value = Resource.error(e)
              }
            })
    )
    // Every call returns the same LiveData, so repeated calls update one shared status rather than
    // separate streams.
    return termsOfUseStatus
  }
}
