/*
 * Shows the patient's account balance and the entry points to payment, card management and billing
 * statements. On every resume it asks BillingViewModel to reload the balance. It then observes the
 * state on the view lifecycle and switches between the loading, success and error displays. The
 * binding is created in onCreateView and read through getBinding, so the view must exist before
 * any of this runs.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.binding.FragmentBillingBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.features.billing.model.PatientBalance
import com.draveno.patientportal.features.billing.viewmodels.BillingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BillingFragment : Hilt_BillingFragment() {

    private val viewModel: BillingViewModel by viewModels()

    private var binding: FragmentBillingBinding? = null
    /**
     * The !! means any access before onCreateView assigns binding throws a NullPointerException.
     */
    private val getBinding: FragmentBillingBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBillingBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadBalance()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.balanceState_.observe(viewLifecycleOwner) {
            if (it.isLoading) {
                getBinding.loadingContainer.visibility = View.VISIBLE
            } else if (it.isSuccess) {
                getBinding.loadingContainer.visibility = View.GONE
                // A null payload counts as a zero balance. For example, null gives 0.0, which is
                // formatted and disables the pay button; only a balance above zero enables it.
                val balance = (it.data as PatientBalance?)?.balance ?: 0.0
                getBinding.accountBalance.text = balance.formatCurrency()
                getBinding.makePaymentButton.isEnabled = balance > 0.0
            } else if (it.isError) {
                getBinding.loadingContainer.visibility = View.GONE
                // Clearing the text and disabling payment keeps a stale amount from an earlier
                // success off screen.
                showError2(getString(R.string.general_error_message))
                getBinding.accountBalance.text = ""
                getBinding.makePaymentButton.isEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.makePaymentButton.setOnClickListener {
            // Disabling the button immediately blocks a second tap from starting
            // BillingPaymentActivity twice. Only a later success state with a positive balance
            // turns it back on.
            it.isEnabled = false
            BillingPaymentActivity.start(requireContext())
        }

        // Both actions navigate by action IDs, so their destinations come from the navigation
        // graph, not this class.
        getBinding.manageCreditCardsAction.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.actionBillingToManageCreditCardsFragment)
        )

        getBinding.viewBillingStatementsAction.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.actionBillingtoViewBillingStatementsFragment)
        )
    }
}
