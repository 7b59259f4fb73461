/*
 * Loads what the check-in screen shows for one task. showTaskDetails stores the task and starts
 * three zipped requests, which fill the sections, consents and insurances lists. If the task's
 * check-in includes payments, a chained request loads the copay balance, then the payment
 * configuration. The view is told to stop loading and refresh at the end of either path. The
 * getters hand out the live lists, not copies.
 */
package com.draveno.patientportal.features.onlinecheckin.presenters

import app.checkin.LoadableView
import app.checkin.TaskItemsView
import app.crash.CrashReporter
import app.portal.AppPreferences
import app.portal.ErrorReporter
import app.portal.PatientPortalApi
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.onlinecheckin.ConsentStatus
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver

class OnlineCheckInLandingPagePresenterImpl(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences,
) : BasePresenter<BaseView>(),
    TaskItemsView {

    /**
     * Set only by showTaskDetails; every method that reads it runs after that call.
     */
    private lateinit var todoTask: ToDoTask
    private var copayBalance: AppointmentCopayBalance? = null
    private var paymentConfiguration: EmaPaymentConfiguration? = null
    private val consentsToSign = ArrayList<ConsentToSign>()
    private val intakeSections = ArrayList<OnlineCheckInMedicalIntakeSectionsDTO>()
    private val insurances = ArrayList<InsuranceEntity>()

    // Payments are only part of the check-in when the task has an appointment
    // and the last online check-in section lists a payments sub-section.
    private fun hasPaymentSection(): Boolean {
        val appointmentId = todoTask.appointmentId
        if (!appointmentId.isNullOrBlank()) {
            // Example: with appointmentId "42" and two ONLINE_CHECK_IN sections, [CONSENTS] then
            // [PAYMENTS], findLast picks the second and the result is true. If only the first
            // listed PAYMENTS, the result would be false.
            val onlineCheckInSection =
                intakeSections.findLast { it.sectionTitle == "ONLINE_CHECK_IN" }
            // "== true" turns a missing section into false.
            return onlineCheckInSection?.subSections?.contains("PAYMENTS") == true
        }
        return false
    }

    // Reports a copay balance that cannot be paid with the configured payment methods.
    private fun validatePaymentConfiguration() {
        // Example: a balance with an amount and a null configuration gives "null != true", so it
        // reports. The check only reports; loading still ends normally.
        if (copayBalance?.hasPaymentAmount() == true && paymentConfiguration?.hasPaymentMethods() != true) {
            val errorReporter: ErrorReporter = CrashReporter()
            errorReporter.reportException(IllegalStateException("Invalid PaymentConfiguration $paymentConfiguration for $copayBalance"))
        }
    }

    private fun loadPaymentData() {
        // The !! holds here because this runs only after hasPaymentSection found a non-blank
        // appointmentId.
        val copayBalanceRequest = patientAPIDataSource.fetchCodes(todoTask.appointmentId!!)
        // The balance is stored before the second request runs, so it stays set even if that
        // request fails.
        val storedCopayBalance = copayBalanceRequest.doOnSuccess { copayBalance = it }
        // The configuration request starts only after the balance request succeeds; either failure
        // goes to onError.
        val paymentConfigurationRequest = storedCopayBalance.flatMap { patientAPIDataSource.fetchFormData() }

        addDisposable(paymentConfigurationRequest
            .compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<EmaPaymentConfiguration>() {
                override fun onSuccess(paymentConfigurationResponse: EmaPaymentConfiguration) {
                    paymentConfiguration = paymentConfigurationResponse
                    validatePaymentConfiguration()
                    (view as LoadableView?)?.apply { stopLoading(); refresh() }
                }

                // On failure the view is still refreshed, and paymentConfiguration is left
                // unchanged.
                override fun onError(error: Throwable) {
                    (view as LoadableView?)?.apply { stopLoading(); refresh() }
                }
            }))
    }

    private fun loadOnlineCheckInData() {
        val session = sessionDataSource.getSessionId()
        // With no session id, nothing is requested and no loading is shown.
        if (session != null) {
            (view as LoadableView?)?.showLoading()

            val sectionsRequest = patientAPIDataSource.fetchDocument(todoTask.id)
            val consentsRequest = patientAPIDataSource.fetchRecordsPage(
                session,
                "KIOSK_WAIVER",
                "POCKET_PATIENT",
                todoTask.facility.facilityId
            )
            val insurancesRequest = patientAPIDataSource.fetchProfileImage(session)

            // zip waits for all three requests; if any fails, onError fires once and none of the
            // lists change.
            addDisposable(Single.zip(sectionsRequest, consentsRequest, insurancesRequest) { sections, consents, insurances ->
                Triple(sections, consents, insurances)
            }
                .compose(RxSchedulers.observableSchedulers())
                .subscribeWith(object :
                    DisposableSingleObserver<Triple<List<OnlineCheckInMedicalIntakeSectionsDTO>, List<ConsentToSign>, List<InsuranceEntity>>>() {
                    override fun onSuccess(container: Triple<List<OnlineCheckInMedicalIntakeSectionsDTO>, List<ConsentToSign>, List<InsuranceEntity>>) {
                        // Results are appended to whatever the lists already hold.
                        intakeSections.addAll(container.first)
                        consentsToSign.addAll(container.second)
                        // Every consent starts as NOT_RESOLVED whatever the server sent.
                        consentsToSign.forEach { consentToSign -> consentToSign.consentStatus = ConsentStatus.NOT_RESOLVED}
                        insurances.addAll(container.third)
                        if (hasPaymentSection()) {
                            loadPaymentData()
                        } else {
                            (view as LoadableView?)?.apply { stopLoading(); refresh() }
                        }
                    }

                    override fun onError(e: Throwable) {
                        (view as LoadableView?)?.let { handleError(it, e) }
                    }
                }))
        }
    }

    /**
     * Returns the presenter's own list, so a caller's changes alter its state.
     */
    override fun getItems(): ArrayList<InsuranceEntity> {
        return insurances
    }

    override fun getSections(): ArrayList<OnlineCheckInMedicalIntakeSectionsDTO> {
        return intakeSections
    }

    override fun showTaskDetails(toDoTask: ToDoTask) {
        todoTask = toDoTask
        loadOnlineCheckInData()
    }

    override fun getPaymentConfiguration(): EmaPaymentConfiguration? {
        return paymentConfiguration
    }

    fun getConsentsToSign(): ArrayList<ConsentToSign> {
        return consentsToSign
    }

    /**
     * The same list as getConsentsToSign.
     */
    override fun getSummaries(): ArrayList<ConsentToSign> {
        return consentsToSign
    }

    fun getInsuranceList(): ArrayList<InsuranceEntity> {
        return insurances
    }

    fun getIntakeSectionList(): ArrayList<OnlineCheckInMedicalIntakeSectionsDTO> {
        return intakeSections
    }

    override fun getCopayBalance(): AppointmentCopayBalance? {
        return copayBalance
    }
}
