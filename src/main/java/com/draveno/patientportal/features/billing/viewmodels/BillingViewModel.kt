/*
 * Loads the patient's overall balance and exposes it as a Resource that moves from loading to
 * either success with the PatientBalance or error with the thrown cause.
 */
package com.draveno.patientportal.features.billing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.billing.model.PatientBalance
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class BillingViewModel(
    private val patientApi: PatientPortalApi,
) : RxViewModel() {

    private val balanceState = MutableLiveData<Resource<Any>>()
    val balanceState_: LiveData<Resource<Any>> get() = balanceState

    /**
     * Each call starts a new request without cancelling an earlier one. Every subscription is
     * registered with addDisposable, and whichever response arrives last sets the state.
     */
    fun loadBalance() {
        balanceState.value = Resource.loading()

        val disposable = patientApi.fetchImmunizationList()
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<PatientBalance>() {
                override fun onSuccess(data: PatientBalance) {
                    balanceState.value = Resource.success(data)
                }

                override fun onError(e: Throwable) {
                    balanceState.value = Resource.error(e)
                }
            })

        addDisposable(disposable)
    }
}
