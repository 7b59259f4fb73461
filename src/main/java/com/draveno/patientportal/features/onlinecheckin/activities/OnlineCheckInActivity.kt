/*
 * Runs an online check-in wizard: the launcher packs the task, copay, payment configuration and
 * extra parameters into an Intent, and the lazily read extras are handed to the step controller in
 * initViews. The pager pages are built from the controller's filtered item names. After the
 * insurance step, a payment page is appended or removed depending on whether the insurances can
 * proceed and a copay is due. Next clicks, label updates and step resets all find the current page
 * as getCurrentStep() - 1, so the controller's steps count from 1. Controller callbacks open the
 * completion, chief complaint or medical intake screen and then finish this activity.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import app.checkin.TaskActionListener
import app.checkin.TaskPaymentView
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInResult
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.onlinecheckin.OnlineCheckInPagerAdapter
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import com.draveno.patientportal.core.model.onlinecheckin.StartActivityParamsContainer
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity
import com.draveno.patientportal.features.demographics.fragments.DemographicsValidationFragment
import com.draveno.patientportal.features.insurance.InsuranceVerificationFragment
import com.draveno.patientportal.features.medicalIntake.activities.MedicalIntakeLandingPageActivity
import com.draveno.patientportal.features.onlinecheckin.fragments.OnlineCheckInConsentsFragment
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.features.payments.PaymentFragment
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import com.draveno.patientportal.features.pharmacies.fragments.PharmaciesFragment
import java.io.Serializable

class OnlineCheckInActivity : OnlineCheckInActivityBase(), TaskActionListener {

    companion object Launcher {
        private const val ONLINE_CHECK_IN_TASK = "ONLINE_CHECK_IN_TASK"
        private const val ONLINE_CHECK_IN_CONSENTS = "ONLINE_CHECK_IN_CONSENTS"
        private const val SECTIONS = "SECTIONS"
        private const val ONLINE_CHECK_IN_INSURANCES = "ONLINE_CHECK_IN_INSURANCES"
        private const val APPOINTMENT_COPAY = "APPOINTMENT_COPAY"
        private const val PAYMENT_CONFIG = "PAYMENT_CONFIG"
        /**
         * Only results with this request code are passed to DropIn.handleActivityResult.
         */
        private const val PAYMENT_RESULT_REQUEST_CODE = 529
        private const val PAYMENT_SUCCESS = "PAYMENT_SUCCESS"

        /**
         * The consents, sections and insurances extras are not put here, so they must arrive
         * through startParams.mapOfParams under the same key strings, or the lazy reads below
         * throw once they are accessed.
         */
        fun launch(
            context: Context,
            toDoTask: ToDoTask,
            startParams: StartActivityParamsContainer,
            appointmentCopayBalance: AppointmentCopayBalance?,
            paymentConfig: EmaPaymentConfiguration?
        ) {
            val intent = Intent(context, OnlineCheckInActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra.
                putExtra(ONLINE_CHECK_IN_TASK, toDoTask as Parcelable)
                putExtra(APPOINTMENT_COPAY, appointmentCopayBalance)
                putExtra(PAYMENT_CONFIG, paymentConfig)

                // Each map value is cast to Serializable, so a value that is not Serializable
                // throws ClassCastException before the activity starts.
                startParams.mapOfParams.forEach { (k, v) ->
                    putExtra(k, v as Serializable)
                }
            }

            context.startActivity(intent)
        }
    }

    /**
     * Read on first access; a missing extra throws at that point rather than in onCreate.
     */
    private val onlineCheckInTask: ToDoTask by lazy {
        intent.getParcelableExtra(ONLINE_CHECK_IN_TASK)
            ?: throw IllegalArgumentException("ToDoTask field is mandatory")
    }

    private val onlineCheckInConsents: ArrayList<ConsentToSign> by lazy {
        intent.getParcelableArrayListExtra(ONLINE_CHECK_IN_CONSENTS)
            ?: throw IllegalArgumentException("Consents field is mandatory")
    }

    private val sections: ArrayList<OnlineCheckInMedicalIntakeSectionsDTO> by lazy {
        intent.getParcelableArrayListExtra(SECTIONS)
            ?: throw IllegalArgumentException("Sections field is mandatory")
    }

    private val onlineCheckInInsurances: ArrayList<InsuranceEntity> by lazy {
        intent.getParcelableArrayListExtra(ONLINE_CHECK_IN_INSURANCES)
            ?: throw IllegalArgumentException("Insurances field is mandatory")
    }

    /**
     * Nullable here, but updatePaymentFragment dereferences it with !!, so it must be present
     * whenever the controller reports a copay.
     */
    private val appointmentCopayAmount: AppointmentCopayBalance? by lazy {
        intent.getParcelableExtra(APPOINTMENT_COPAY)
    }

    private val paymentConfiguration: EmaPaymentConfiguration? by lazy {
        intent.getParcelableExtra(PAYMENT_CONFIG)
    }

    /**
     * Ensures the payment page is appended at most once and removed only when it was added.
     */
    private var paymentFragmentAdded = false

    override fun getStepController(): TaskPaymentView {
        // Throws ClassCastException if the base class's controller is not a TaskPaymentView.
        return stepController as TaskPaymentView
    }

    override fun createPagerAdapter(): OnlineCheckInPagerAdapter {
        val pagerAdapter = OnlineCheckInPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // The controller's step is reset to 1 before any page exists, matching the 1-based
        // indexing used elsewhere.
        stepController.setCurrentStep(1)
        getStepController().filteredItems.forEach {
            // Pages follow the order of filteredItems, and unknown names add nothing; for example,
            // DEMOGRAPHICS then CONSENTS with an empty section list gives a single page.
            when (it) {
                "DEMOGRAPHICS" -> pagerAdapter.addFragment(DemographicsValidationFragment())
                "INSURANCE" -> pagerAdapter.addFragment(InsuranceVerificationFragment.newInstance(getStepController().getAllTasks()))
                "PHARMACY" -> pagerAdapter.addFragment(PharmaciesFragment.newInstance(true, getString(R.string.select_preferred_pharmacy)))
                "CONSENTS" -> if (getStepController().getSectionList().isNotEmpty()) {
                    pagerAdapter.addFragment(OnlineCheckInConsentsFragment.newInstance(getStepController().getSectionList()))
                }
            }
        }
        return pagerAdapter
    }

    override fun getConfirmText() = getString(R.string.button_yes)

    override fun getCancelText() = getString(R.string.button_no)

    override fun getExitMessage() = getString(R.string.cancel_request_appointment_message)

    override fun getTitleText(): String {
        return ""
    }

    override fun getExitTitle(): String {
        return ""
    }

    override fun createNextListener() = View.OnClickListener { onNextClicked(it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PAYMENT_RESULT_REQUEST_CODE) {
            val result = DropIn.handleActivityResult(requestCode, resultCode, data)
            // Only a Finished result whose string equals PAYMENT_SUCCESS counts; other outcomes
            // leave the progress and label unchanged.
            if (result is DropInResult.Finished && result.result == PAYMENT_SUCCESS) {
                Log.d("APPatientDebug", "Successful Payment")
                getStepController().showProgress()
                nextButton.setText(R.string.next)
            }
        }
    }

    // Adds the payment step once the insurances are valid and a copay is due, and drops it again otherwise.
    private fun updatePaymentFragment(canProceed: Boolean) {
        // Example: a copay is due, canProceed is true and no page exists yet, so PaymentFragment
        // is appended after the existing pages.
        if (getStepController().hasCopay() && canProceed && !this.paymentFragmentAdded) {
            val pagerAdapter = this.pagerAdapter as OnlineCheckInPagerAdapter
            pagerAdapter.addFragment(PaymentFragment.newInstance(appointmentCopayAmount!!, paymentConfiguration!!, onlineCheckInTask))
            paymentFragmentAdded = true
        } else if (paymentFragmentAdded && !canProceed && !getStepController().isRefreshing) {
            val pagerAdapter = this.pagerAdapter as OnlineCheckInPagerAdapter
            pagerAdapter.removeFragment(pagerAdapter.count - 1)
            paymentFragmentAdded = false
        }
    }

    private fun onNextClicked(view: View) {
        // Example: step 2 maps to adapter index 1.
        val currentPagePosition = stepController.getCurrentStep() - 1
        val item = (pagerAdapter as OnlineCheckInPagerAdapter).getItem(currentPagePosition)
        // The demographics page does not call goToNextStep here; it only refreshes its presenter.
        when (item) {
            is DemographicsValidationFragment -> item.refreshPresenter()
            is InsuranceVerificationFragment -> {
                // The payment page is updated before advancing, so the step moved to can already
                // be the new payment page.
                updatePaymentFragment(item.canProceed())
                goToNextStep()
            }
            else -> goToNextStep()
        }
    }

    override fun updateNextLabel() {
        val currentPagePosition = stepController.getCurrentStep() - 1
        if ((pagerAdapter as OnlineCheckInPagerAdapter).getItem(currentPagePosition) is PaymentFragment) {
            // On the payment page the button reads "pay later" unless the controller is
            // refreshing.
            nextButton.setText(if (getStepController().isRefreshing) R.string.next else R.string.pay_later)
        } else {
            nextButton.setText(R.string.next)
        }
    }

    override fun resetSteps() {
        val currentPagePosition = stepController.getCurrentStep() - 1
        val currentFragment = (pagerAdapter as OnlineCheckInPagerAdapter).getItem(currentPagePosition)
        // Whether Next is enabled depends on the page: submit readiness for demographics,
        // completeness for consents and payment enablement for insurance; other pages are always
        // enabled.
        when (currentFragment) {
            is DemographicsValidationFragment -> setNextEnabled(getStepController().canSubmit())
            is OnlineCheckInConsentsFragment -> setNextEnabled(getStepController().isComplete())
            is InsuranceVerificationFragment -> setNextEnabled(getStepController().isPaymentEnabled)
            else -> enableNext()
        }
    }

    override fun initViews() {
        // The view is attached before data is pushed in, and start() runs only after the sections
        // and task data are set.
        getStepController().attachView(this)
        // Touching sections triggers its lazy read, which throws if the extra is absent.
        getStepController().showPaymentItems(sections)
        getStepController().showTaskPayment(
            onlineCheckInTask,
            onlineCheckInConsents,
            onlineCheckInInsurances,
            appointmentCopayAmount,
            paymentConfiguration
        )
        getStepController().start()
    }

    override fun onFinalSubmit() {
        getStepController().showErrorState()
    }

    override fun openTask(notifyArrivalTask: ToDoTask?) {
        // The new screen is started first, then this activity finishes, so it is not left on the
        // back stack.
        OnlineCheckInCompletionPageActivity.start(this, notifyArrivalTask).also { finish() }
    }

    override fun completeTask(ccHpiTask: ToDoTask) {
        ChiefComplaintLandingPageActivity.launch(this, ccHpiTask).also { finish() }
    }

    override fun refreshTasks() {
        // The medical intake screen receives the same sections and the check-in task's id.
        MedicalIntakeLandingPageActivity.start(this, sections, onlineCheckInTask.id).also { finish() }
    }
}
