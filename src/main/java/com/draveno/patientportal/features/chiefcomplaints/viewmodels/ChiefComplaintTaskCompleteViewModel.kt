/*
 * Runs two network actions for a chief complaint task through the injected PatientPortalApi and
 * reports each through its own LiveData as a Resource that moves from loading to success or error.
 * submitChiefComplaintHpi chains the submission and an appointment fetch into one Single, while
 * cancelTask runs the fetch alone. Both pipelines pass through RxErrorHandler.singleTransformer,
 * and each subscription is handed to addDisposable of RxViewModel. Observers read cancelTaskStatus
 * and submitChiefComplaintStatus, which expose the private mutable fields as read-only LiveData.
 */
package com.draveno.patientportal.features.chiefcomplaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response
import viewmodel.RxViewModel

/**
 * ViewModel that submits chief complaint and HPI data and cancels chief complaint tasks.
 */
class ChiefComplaintTaskCompleteViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {

    fun submitChiefComplaintHpi(ccHpiTaskId: Int, chiefComplaintSubmit: ChiefComplaintSubmit) {
        val submitObservable = patientApi.submitChiefComplaint(ccHpiTaskId, chiefComplaintSubmit)
        // flatMap starts fetchAppointment only after submitChiefComplaint emits, and it uses the
        // same task id; if the submission fails, the fetch never runs and the error goes straight
        // to onError.
        val taskObservable =
            submitObservable.flatMap { patientApi.fetchAppointment(ccHpiTaskId) }
        // Loading is set in doOnSubscribe, so observers see it before either request finishes. The
        // final value is success for any Response the chain emits, or error for any Throwable.
        val subscription: Disposable = taskObservable
            .compose(RxErrorHandler.singleTransformer())
            .doOnSubscribe { submitStatus.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<Response<*>>() {
                override fun onSuccess(response: Response<*>) {
                    submitStatus.value = Resource.success()
                }

                override fun onError(e: Throwable) {
                    submitStatus.value = Resource.error()
                }
            })
        addDisposable(subscription)
    }

    fun cancelTask(ccHpiTaskId: Int) {
        val taskObservable = patientApi.fetchAppointment(ccHpiTaskId)
        val subscription: Disposable = taskObservable
            .compose(RxErrorHandler.singleTransformer())
            .doOnSubscribe { cancelStatus.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<Response<*>>() {
                override fun onSuccess(response: Response<*>) {
                    cancelStatus.value = Resource.success()
                }

                override fun onError(e: Throwable) {
                    cancelStatus.value = Resource.error()
                }
            })
        addDisposable(subscription)
    }

    private val cancelStatus = MutableLiveData<Resource<Any>>()

    private val submitStatus = MutableLiveData<Resource<Any>>()

    val cancelTaskStatus: LiveData<Resource<Any>>
        get() = cancelStatus

    val submitChiefComplaintStatus: LiveData<Resource<Any>>
        get() = submitStatus
}
