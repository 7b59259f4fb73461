/*
 * Sends an XmlM2 visit payload through PatientPortalApi.sendXml and publishes the outcome on
 * submitResult as a Resource. The state goes to loading when the request is subscribed, then to
 * success or error. A response whose status is "fail", in any letter case, counts as an error even
 * though the call itself succeeded.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.json.visit.SimpleResponse
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class SubmitVirtualVisitViewModel(
    private val patientApi: PatientPortalApi
) : RxViewModel() {

    private val _submitResult = MutableLiveData<Resource<SimpleResponse>>()

    val submitResult: LiveData<Resource<SimpleResponse>>
        get() = _submitResult

    /**
     * Each call sends the payload once more, and repeated calls are not merged, so submitting
     * twice sends two requests.
     */
    fun saveVisit(xmlPayload: XmlM2) {
        patientApi.sendXml(xmlPayload)
            .compose(RxErrorHandler.observableSchedulers())
            // Publish the loading state as soon as the request is subscribed
            .doOnSubscribe { _submitResult.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<SimpleResponse>() {
                override fun onSuccess(simpleResponse: SimpleResponse) {
                    // The server may answer successfully but report a failure in the body
                    if ("fail".equals(simpleResponse.status, ignoreCase = true)) {
                        // The server's message becomes the Throwable's message, so observers can
                        // show it.
                        _submitResult.value = Resource.error(Throwable(simpleResponse.message))
                    } else {
                        _submitResult.value = Resource.success(simpleResponse)
                    }
                }

                override fun onError(e: Throwable) {
                    // Stream errors publish an error Resource without e. Only the status-fail case
                    // above carries a message to observers.
                    _submitResult.value = Resource.error()
                }
            })?.let { addDisposable(it) }
    }
}
