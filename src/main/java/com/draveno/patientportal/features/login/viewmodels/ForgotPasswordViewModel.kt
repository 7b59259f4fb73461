/*
 * Requests a password reset email for one practice and publishes the outcome through a LiveData of
 * Resource states: loading on subscribe, then success or error. A response whose status is "fail"
 * becomes an error carrying the server's message.
 */
package com.draveno.patientportal.features.login.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiHostManager
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.json.visit.SimpleResponse
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ForgotPasswordViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
    private val result: MutableLiveData<Resource<SimpleResponse>> = MutableLiveData()
    val getResult: LiveData<Resource<SimpleResponse>>
        get() = result

    fun requestResetPasswordEmail(practiceURL: String, username: String, lastName: String, dateOfBirth: String) {
        // Called before the request is built, so the host is already set when fetchPhoto runs.
        ApiHostManager.setHostUrl(practiceURL)
        // The arguments go in as username, date of birth, last name, which is not the order of
        // this method's parameters.
        patientApi.fetchPhoto(username, dateOfBirth, lastName).compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { result.postValue(Resource.loading()) }
                .subscribeWith(object : DisposableSingleObserver<SimpleResponse>() {
                    override fun onSuccess(simpleResponse: SimpleResponse) {
                        // The request wasn't successful so the server returned an error
                        if ("fail".equals(simpleResponse.status, ignoreCase = true)) {
                            result.postValue(Resource.error(Throwable(simpleResponse.message)))
                        } else {
                            // The request was successful
                            result.postValue(Resource.success(simpleResponse))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network or parsing failures post an error with no cause, so observers
                        // have no server message to show in this case.
                        result.postValue(Resource.error())
                    }
                }).addDisposable()
    }

}
