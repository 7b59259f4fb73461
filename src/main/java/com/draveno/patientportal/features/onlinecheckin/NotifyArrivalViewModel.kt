/*
 * Tells the practice that the patient has arrived for a given task and exposes the result as a
 * Resource. The status begins as loading, so observers see loading before the first call
 * completes.
 */
package com.draveno.patientportal.features.onlinecheckin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.onlinecheckin.model.NotifyIAmHere
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class NotifyArrivalViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
    private val notifyArrivalStatus = MutableLiveData<Resource<Unit>>(Resource.loading())
    val notifyArrivalStatusLiveData: LiveData<Resource<Unit>> get() = notifyArrivalStatus

    /**
     * This does not post loading again. After a first result, a repeated call shows the previous
     * outcome until the new one arrives.
     */
    fun notifyPractice(taskId: Int) {
        val disposable = patientApi.notifyArrival(NotifyIAmHere(taskId))
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                // Callbacks assign value directly, which LiveData allows only on the main thread.
                override fun onError(e: Throwable) {
                    notifyArrivalStatus.value = Resource.error(e)
                }

                // The response body is ignored. Any successful reply counts as success with Unit.
                override fun onSuccess(response: Any) {
                    notifyArrivalStatus.value = Resource.success(Unit)
                }
            })

        addDisposable(disposable)
    }
}
