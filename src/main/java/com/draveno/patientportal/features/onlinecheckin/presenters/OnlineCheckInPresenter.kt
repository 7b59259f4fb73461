/*
 * Holds the state of an online check-in. showTaskPayment supplies the task, consents, insurances,
 * copay balance and payment configuration, and showPaymentItems appends the intake sections; both
 * must run before the members that read them. Four flags are only set to true through
 * showProgress, hideProgress, showEmptyView and hideEmptyView, and isRefreshing, isComplete,
 * isPaymentEnabled and canSubmit read them back. showErrorState sends a request with the task id
 * and, on success, loads the to-do tasks to choose the next step, while every failure goes through
 * handleError.
 */
package com.draveno.patientportal.features.onlinecheckin.presenters

import app.checkin.TaskActionListener
import app.checkin.TaskPaymentView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.observers.DisposableSingleObserver
import base.BasePresenter2
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import retrofit2.Response

class OnlineCheckInPresenter(
    private val patientAPI: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) :
    BasePresenter2<TaskActionListener>(), TaskPaymentView {
    /**
     * Nothing in this class resets these flags to false once they are set.
     */
    private var consentsAccepted: Boolean = false
    private var insurancesAccepted: Boolean = false
    private var intakeSubmitted: Boolean = false
    private var paymentsAccepted: Boolean = false
    /**
     * Only showTaskPayment assigns this, so calling showErrorState before it throws.
     */
    private lateinit var onlineCheckInTask: ToDoTask
    private var copayBalance: AppointmentCopayBalance? = null
    private var paymentConfiguration: EmaPaymentConfiguration? = null
    /**
     * These lists grow through addAll, so a second call to showTaskPayment or showPaymentItems
     * duplicates their entries.
     */
    private val insurances = ArrayList<InsuranceEntity>()
    private val consents = ArrayList<ConsentToSign>()
    private val intakeSections = ArrayList<OnlineCheckInMedicalIntakeSectionsDTO>()

    // Medical intake comes first, then the CC/HPI task, then the arrival notification.
    private fun loadToDoTasks() {
        addDisposable(patientAPI.logout()
            .compose<List<ToDoTask>>(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<ToDoTask>>() {
                public override fun onSuccess(tasks: List<ToDoTask>) {
                    val medicalIntake = tasks.firstOrNull{ it.type == ToDoTaskType.MEDICAL_INTAKE }
                    // If intake is disabled in settings, an existing intake task is ignored and
                    // the CC/HPI and arrival checks run instead.
                    if (medicalIntake != null &&
                        sessionDataSource.onlineCheckInSettings.medicalIntakeSectionEnabled) {
                        (view as? TaskActionListener)?.refreshTasks()
                        (view as? TaskActionListener)?.stopLoading()
                        return
                    }
                    val ccHpiTask = tasks.firstOrNull { it.type == ToDoTaskType.CC_HPI }
                    // The else branch runs when there is no CC/HPI task or when the view is not a
                    // TaskActionListener.
                    if(ccHpiTask != null && view is TaskActionListener){
                        (view as TaskActionListener).completeTask(ccHpiTask)
                    }else{
                        val notifyWhenArrivedTask = tasks.firstOrNull { it.type == ToDoTaskType.NOTIFY_WHEN_ARRIVE }
                        (view as? TaskActionListener)?.openTask(if(sessionDataSource.onlineCheckInSettings.patientArrivalNotificationEnabled) notifyWhenArrivedTask else null)
                    }
                    (view as? TaskActionListener)?.stopLoading()
                }

                public override fun onError(e: Throwable) {
                    handleError(e.message)
                }
            })
        )
    }

    /**
     * Shows the message, which may be null, and ends the loading that showErrorState started.
     */
    private fun handleError(message: String?) {
        (view as? TaskActionListener)?.showError(message)
        (view as? TaskActionListener)?.stopLoading()
    }

    private fun hasCopayAmount(): Boolean {
        // A null copay balance counts as no amount.
        return copayBalance?.hasPaymentAmount() ?: false
    }

    override fun getSectionList(): ArrayList<ConsentToSign> {
        return consents
    }

    override fun getAllTasks(): ArrayList<InsuranceEntity> {
        return insurances
    }

    override fun getFilteredItems(): List<String> {
        // The title match ignores case and the first match wins: sections [PROFILE,
        // Online_Check_In with sub-sections CONSENTS and PAYMENTS] give [CONSENTS, PAYMENTS], and
        // no match gives an empty list.
        val onlineCheckInSubSections = intakeSections.firstOrNull { it.sectionTitle.equals("ONLINE_CHECK_IN", true)}?.subSections
        return if(onlineCheckInSubSections != null) onlineCheckInSubSections else ArrayList()
    }

    override fun isComplete(): Boolean {
        return insurancesAccepted
    }

    override fun showProgress() {
        paymentsAccepted = true
    }

    override fun hideProgress() {
        insurancesAccepted = true
    }

    override fun isRefreshing(): Boolean {
        return paymentsAccepted
    }

    override fun hasCopay(): Boolean {
        // All three must hold: a PAYMENTS sub-section (matched with exact case, unlike the title),
        // a copay amount and payment methods; a null configuration gives false because null ==
        // true is false.
        return getFilteredItems().contains("PAYMENTS") &&
                hasCopayAmount() && paymentConfiguration?.hasPaymentMethods() == true
    }

    override fun showEmptyView() {
        intakeSubmitted = true
    }

    override fun showErrorState() {
        (view as? TaskActionListener)?.showLoading()
        // Loading is stopped later, either by loadToDoTasks or by handleError.
        addDisposable(patientAPI.fetchAppointment(onlineCheckInTask.id)
            .compose<Response<*>>(RxErrorHandler.observableSchedulers())
            .subscribeWith<DisposableSingleObserver<Response<*>>>(
                object : DisposableSingleObserver<Response<*>>() {
                    override fun onSuccess(response: Response<*>) {
                        // Retrofit passes non-2xx responses to onSuccess, so isSuccessful
                        // separates them, and their status message goes to handleError.
                        if (response.isSuccessful) {
                            loadToDoTasks()
                        } else {
                            handleError(response.message())
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleError(e.message)
                    }
                })
        )
    }

    override fun showPaymentItems(sections: List<OnlineCheckInMedicalIntakeSectionsDTO>) {
        intakeSections.addAll(sections)
    }

    override fun isPaymentEnabled(): Boolean {
        return intakeSubmitted
    }

    override fun hideEmptyView() {
        consentsAccepted = true
    }

    override fun showTaskPayment(
        onlineCheckInTask: ToDoTask,
        consents: ArrayList<ConsentToSign>,
        insurances: ArrayList<InsuranceEntity>,
        appointmentCopayBalance: AppointmentCopayBalance?,
        paymentConfiguration: EmaPaymentConfiguration?
    ) {
        // The task and copay fields are replaced, but the consents and insurances are appended, so
        // earlier entries remain.
        this.onlineCheckInTask = onlineCheckInTask
        this.consents.addAll(consents)
        this.insurances.addAll(insurances)
        copayBalance = appointmentCopayBalance
        this.paymentConfiguration = paymentConfiguration
    }

    override fun canSubmit(): Boolean {
        return consentsAccepted
    }

    /**
     * The task and its lists are in place, so the view may build its steps from them.
     */
    override fun start() {
        (view as? TaskActionListener)?.onViewsCreated()
    }
}
