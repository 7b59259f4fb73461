/*
 * Loads staff data and a pre-check result for the current patient through PatientPortalApi, and
 * exposes each one as a Resource stream of loading, success or error. Each request sets its own
 * LiveData to loading when it is subscribed, then to success or error. Its subscription is then
 * handed to the RxViewModel base through addDisposable. buildXmlPayload makes no request: it
 * builds the XmlM2 document that SubmitVirtualVisitViewModel.saveVisit sends, from the session
 * patient id and a chosen Staff.
 */
package com.draveno.patientportal.features.telehealth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.json.staff.Staff
import com.draveno.patientportal.core.model.json.staff.StaffDTO
import com.draveno.patientportal.core.model.json.visit.PreCheck
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.model.xml.m2.XmlVisit
import com.draveno.patientportal.core.model.xml.m2.XmlVisits
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ProviderViewModel(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) : RxViewModel() {

    /**
     * These backing fields can be changed only inside the view model. Observers read them through
     * the read-only LiveData getters below.
     */
    private val _staffResult = MutableLiveData<Resource<StaffDTO>>()
    private val _preCheckResult = MutableLiveData<Resource<PreCheck>>()

    val preCheckResult: LiveData<Resource<PreCheck>>
        get() = _preCheckResult

    val staffResult: LiveData<Resource<StaffDTO>>
        get() = _staffResult

    /**
     * Each call starts its own request and nothing cancels an earlier one, so when calls overlap,
     * the last request to finish sets the final value.
     */
    fun getStaffMembers() {
        val observer = patientApi.fetchCheckInForms()
            .compose(RxErrorHandler.observableSchedulers())
            // Publish the loading state as soon as the request is subscribed
            .doOnSubscribe { _staffResult.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<StaffDTO>() {
                override fun onSuccess(staffDTO: StaffDTO) {
                    _staffResult.value = Resource.success(staffDTO)
                }

                override fun onError(e: Throwable) {
                    _staffResult.value = Resource.error(e)
                }
            })
        addDisposable(observer)
    }

    fun preCheck(staffId: String) {
        // The patient id is read from AppPreferences when preCheck runs, so it matches whatever
        // session is stored at that moment; staffId is passed through unchanged.
        val observer = patientApi.fetchConsent(sessionDataSource.patientId, staffId)
            .compose(RxErrorHandler.observableSchedulers())
            // Publish the loading state as soon as the request is subscribed
            .doOnSubscribe { _preCheckResult.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<PreCheck>() {
                override fun onSuccess(preCheck: PreCheck) {
                    _preCheckResult.value = Resource.success(preCheck)
                }

                override fun onError(e: Throwable) {
                    _preCheckResult.value = Resource.error(e)
                }
            })
        addDisposable(observer)
    }

    /**
     * Builds a tree with one patient and one visit. For staff.id 42 it gives XmlM2, then one
     * XmlFirmUser whose pid is the session patient id, then XmlVisits, then one XmlVisit with
     * primaryPhysicianPid "42" and inGlobalPeriod false.
     */
    fun buildXmlPayload(staff: Staff): XmlM2 {
        return XmlM2().apply {
            val xmlFirmUser = ArrayList<XmlFirmUser>()
            xmlFirmUser.add(XmlFirmUser().apply {
                pid = sessionDataSource.patientId
                xmlVisits = XmlVisits().apply {
                    val xmlVisit = ArrayList<XmlVisit>()
                    xmlVisit.add(XmlVisit().apply {
                        primaryPhysicianPid = staff.id.toString()
                        inGlobalPeriod = false
                    })
                    this.xmlVisit = xmlVisit
                }
            })
            this.xmlFirmUser = xmlFirmUser
        }
    }
}
