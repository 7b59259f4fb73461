/*
 * Submits a new password with its confirmation and exposes the outcome as Resource states through
 * a read-only LiveData. The flow matches the forgot-password request, except that values are set
 * with setValue, so the callbacks and doOnSubscribe must run on the main thread.
 */
package com.draveno.patientportal.features.login.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.json.visit.SimpleResponse
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ResetPasswordViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
    private val result: MutableLiveData<Resource<SimpleResponse>> = MutableLiveData()
    /**
     * A read-only view of result, so callers cannot push states themselves.
     */
    private val resultView: LiveData<Resource<SimpleResponse>> = result

    val getResult: LiveData<Resource<SimpleResponse>>
        get() = resultView

    fun saveNewPassword(password: String, confirmPassword: String) {
        // No local check compares the two values before they are sent.
        patientApi.fetchPatientRecord(password, confirmPassword)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { result.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<SimpleResponse>() {
                    override fun onSuccess(response: SimpleResponse) {
                        // The request wasn't successful so the server returned an error
                        if ("fail".equals(response.status, ignoreCase = true)) {
                            result.value = Resource.error(Throwable(response.message))
                        } else {
                            // The request was successful
                            result.value = Resource.success(response)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport failures post an error with no cause, so the UI cannot tell
                        // them apart by message; the observer then disposes itself.
                        result.value = Resource.error()
                        dispose()
                    }
                })
                .addDisposable()
    }
}
