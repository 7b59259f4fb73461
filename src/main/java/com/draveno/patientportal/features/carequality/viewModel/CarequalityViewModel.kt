/*
 * Holds a patient's Carequality data-sharing status and sends the patient's change to it through
 * PatientApi, using the patient id from SessionDataSource. getCarequalityDataSharingStatus loads
 * the status into statusData. setOptedIn records the patient's pending choice. updateOptIn
 * compares that choice with the loaded status and sends an update only when they differ. The
 * subscriptions are registered with addDisposable so RxViewModel can dispose them.
 */
package com.draveno.patientportal.features.carequality.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.RxViewModel
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import app.api.PatientPortalApi as PatientApi
import app.session.SessionDataSource
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody

class CarequalityViewModel(
    private val patientApi: PatientApi,
    private val session: SessionDataSource
) : RxViewModel() {
    /**
     * Holds the inverse of the flag returned by getDataSharingStatus, because onSuccess stores !t.
     */
    private val statusData = MutableLiveData<Resource<Boolean>>()
    private val updateData = MutableLiveData<Resource<Boolean>>()
    /**
     * The patient's pending choice. It is null until setOptedIn is called, and it is reset to null
     * after a successful update.
     */
    private var optedIn: Boolean? = null

    fun getUpdateData(): LiveData<Resource<Boolean>> = updateData

    fun getCarequalityDataSharingStatus(): LiveData<Resource<Boolean>> {
        var patientId = session.patientId
        var subscriber =
            patientApi.getDataSharingStatus(patientId)
                .compose(RxSchedulers.observableSchedulers())
                .doOnSubscribe {
                    statusData.postValue(Resource.loading())
                }
                .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        // The stored value is inverted: a server result of true is kept as false.
                        statusData.postValue(Resource.success(!t))
                    }

                    override fun onError(e: Throwable) {
                        statusData.postValue(Resource.error(e))
                    }
                })

        addDisposable(subscriber)
        return statusData
    }

    /**
     * Returns false only when a choice has been set and it differs from the loaded value. For
     * example, loaded true with optedIn false gives false, while a null optedIn always gives true.
     */
    fun isStatusCurrent(): Boolean {
        // check if the user has changed the status
        if (optedIn != null &&
            (optedIn != statusData.value?.data)) {
            return false
        }
        return true
    }


    fun updateOptIn() {
        // Check if the user has already modified current data sharing status
        if (isStatusCurrent()) {
            // Success(false) means no request was sent because nothing changed. Success(true)
            // means an update completed.
            updateData.postValue(Resource.success(false))
            return
        }
        optedIn?.let { optedIn ->
            val toBeOptedIn = !optedIn
            var patientId = session.patientId
            var subscriber =
                patientApi.updateDataSharingStatus(patientId, toBeOptedIn)
                    .compose(RxSchedulers.observableSchedulers())
                    .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                        override fun onSuccess(t: ResponseBody) {
                            updateData.postValue(Resource.success(true))
                            // Clearing the choice makes isStatusCurrent report true until
                            // setOptedIn is called again.
                            this@CarequalityViewModel.optedIn = null
                        }

                        override fun onError(e: Throwable) {
                            // The error carries no throwable, unlike the error emitted for a
                            // failed status load.
                            updateData.postValue(Resource.error())
                        }
                    })

            addDisposable(subscriber)
        }
    }

    fun setOptedIn(optedIn: Boolean) {
        this.optedIn = optedIn
    }
}
