/*
 * Shows a patient's insurance policies during online check-in and collects a validity answer for
 * each one. The list comes in through the fragment arguments and is handed to the injected
 * presenter, and the RecyclerView adapter is built from the presenter's UI list. Each answer from
 * the adapter goes back to the presenter through updateValidity. The presenter, attached as the
 * view in onCreateView, drives the alert, empty layout and next-step callbacks, while loading and
 * errors are forwarded to the host activity when it is a StepsWizardActivity.
 */
package com.draveno.patientportal.features.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InsuranceVerificationBinding
import app.checkin.TaskPaymentView
import com.draveno.patientportal.core.activities.StepsWizardActivity
import com.draveno.patientportal.core.adapters.insurance.InsuranceVerificationAdapter
import com.draveno.patientportal.core.model.insurance.InsuranceEntity
import com.draveno.patientportal.core.model.insurance.InsuranceUIData
import com.draveno.patientportal.core.model.insurance.InsuranceValidityEnum
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import dagger.hilt.android.AndroidEntryPoint
import insurance.InsuranceContract
import insurance.InsuranceVerificationView
import javax.inject.Inject

/**
 * A [Hilt_InsuranceVerificationFragment] that display the coverage policies of a patient.
 */
@AndroidEntryPoint
class InsuranceVerificationFragment : Hilt_InsuranceVerificationFragment(), InsuranceVerificationView {

    /**
     * Field-injected by Hilt, so it is set before onCreateView calls attachView on it.
     */
    @Inject
    lateinit var presenter: InsuranceContract

    /**
     * Non-null only from onCreateView until onDestroyView; clearing it there drops the view
     * references once the view is gone.
     */
    private var binding: InsuranceVerificationBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from a presenter
     * callback that arrives after onDestroyView.
     */
    private val bindingGet: InsuranceVerificationBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InsuranceVerificationBinding.inflate(inflater, container, false)
        presenter.attachView(this)
        return bindingGet.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment not created through newInstance has no such argument and fails here with
        // IllegalArgumentException.
        @Suppress("DEPRECATION") val patientInsurances: ArrayList<InsuranceEntity> =
            arguments?.getParcelableArrayList("ONLINE_CHECK_IN_INSURANCES")
                ?: throw IllegalArgumentException("Insurances list is mandatory")

        // Must run before the adapter is built, because the adapter takes its items from
        // presenter.getInsuranceUIList().
        presenter.onInsurancesLoaded(patientInsurances)

        bindingGet.insurancePatientInsurances.apply {
            layoutManager = LinearLayoutManager(this@InsuranceVerificationFragment.context)
            adapter = InsuranceVerificationAdapter(
                presenter.getInsuranceUIList()
            )
            { insuranceData, validity ->
                insuranceValidityAnswered(insuranceData, validity)
            }
        }

        bindingGet.insuranceHeader.visibility = View.VISIBLE
    }

    /**
     * Delegates entirely to the presenter, so the result reflects the answers recorded through
     * insuranceValidityAnswered.
     */
    fun canProceed(): Boolean {
        return presenter.areAllValid()
    }

    fun insuranceValidityAnswered(insuranceData: InsuranceUIData, validity: InsuranceValidityEnum) {
        presenter.updateValidity(insuranceData, validity)
    }

    override fun updateNextButton() {
        // Acts only once every insurance is answered and only inside OnlineCheckInActivity; it
        // then switches the step controller to its empty view and resets the wizard steps.
        if (presenter.allAnswered() && requireActivity() is OnlineCheckInActivity) {
            ((requireActivity() as OnlineCheckInActivity).stepController as TaskPaymentView).showEmptyView()
            (requireActivity() as OnlineCheckInActivity).resetSteps()

        }
    }

    override fun showInvalidState() {
        bindingGet.insuranceAlertMessage.visibility = View.VISIBLE
    }

    override fun showValidState() {
        bindingGet.insuranceAlertMessage.visibility = View.GONE
    }

    override fun showEmptyState() {
        bindingGet.insuranceEmptyLayout.visibility = View.VISIBLE
    }

    override fun showInsurances() {
        bindingGet.insuranceEmptyLayout.visibility = View.GONE
    }

    override fun showError(message: String) {
        // Hosts other than StepsWizardActivity ignore the message; showLoading and stopLoading
        // follow the same rule.
        if (requireActivity() is StepsWizardActivity) {
            (requireActivity() as StepsWizardActivity).showError(message)
        }
    }

    override fun showLoading() {
        if (requireActivity() is StepsWizardActivity) {
            (requireActivity() as StepsWizardActivity).showLoading()
        }
    }

    override fun showRetryAlert() {
        // Uses the interface's default implementation rather than anything specific to this
        // fragment.
        super<InsuranceVerificationView>.showRetryAlert()
    }

    override fun stopLoading() {
        if (requireActivity() is StepsWizardActivity) {
            (requireActivity() as StepsWizardActivity).stopLoading()
        }
    }

    companion object {

        fun newInstance(insurances: ArrayList<InsuranceEntity>): InsuranceVerificationFragment {
            val fragment = InsuranceVerificationFragment()
            val args = Bundle()
            // Stored under the same key that onViewCreated reads back.
            args.putParcelableArrayList("ONLINE_CHECK_IN_INSURANCES", insurances)
            fragment.arguments = args
            return fragment
        }
    }
}
