package com.draveno.patientportal.features.visits.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.model.xml.m2.XmlVisits
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

/**
 * Loads the patient's e-visits (the telemedicine visits XML) for the open and closed e-visit
 * lists, which share it through the activity.
 */
class EVisitsViewModel(
    private val patientApi: PatientPortalApi,
) : RxViewModel() {

    private val visits = MutableLiveData<Resource<XmlVisits?>>()

    /**
     * The visits of the first firm user of the response; null when it carries none.
     */
    val visitsLiveData: LiveData<Resource<XmlVisits?>>
        get() = visits

    fun loadVisits(patientId: String) {
        patientApi.fetchMessage(patientId)
            .compose(RxSchedulers.observableSchedulers())
            .doOnSubscribe { visits.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<XmlM2>() {
                override fun onSuccess(response: XmlM2) {
                    visits.value = Resource.success(response.xmlFirmUser?.firstOrNull()?.xmlVisits)
                }

                override fun onError(e: Throwable) {
                    visits.value = Resource.error(e)
                }
            })
            .addDisposable()
    }
}
