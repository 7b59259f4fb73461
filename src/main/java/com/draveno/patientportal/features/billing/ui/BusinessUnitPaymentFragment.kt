/*
 * Shows the balance of the business unit selected in the shared BillingPaymentViewModel and lets
 * the user enter and submit a payment amount against it. When the selection changes, the unit
 * name, the formatted balance and a prefilled amount are written into the views. Edits to the
 * amount are parsed and reported to the hosting BillingPaymentActivity to enable its next step,
 * and losing focus reformats the typed text. Listeners and the payment-state observer are attached
 * in onResume, while onPause hides the keyboard and drops focus.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.core.extensions.formatDecimal
import com.draveno.patientportal.core.extensions.formatPlainNumber
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.billing.viewmodels.BillingPaymentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BusinessUnitPaymentBinding

/**
 * Fragment for making payments on a single business unit's balance.
 */
@AndroidEntryPoint
class BusinessUnitPaymentFragment : Hilt_BusinessUnitPaymentFragment() {

    /**
     * Scoped to the activity, so a balance selected in another fragment of the same activity is
     * visible here.
     */
    private val viewModel by activityViewModels<BillingPaymentViewModel>()

    private var _binding: BusinessUnitPaymentBinding? = null
    /**
     * Throws IllegalStateException through checkNotNull if read before onCreateView assigns
     * _binding.
     */
    private val binding: BusinessUnitPaymentBinding get() = checkNotNull(_binding)
    private val requireBinding: BusinessUnitPaymentBinding get() = binding
    private val requireViewModel: BillingPaymentViewModel get() = viewModel

    // ========================
    // Lifecycle Methods
    // ========================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment manager attaches the returned root itself, so it must not also be attached
        // to container.
        _binding = BusinessUnitPaymentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted entry is unused: each emission rereads getSelectedBalance. A missing balance
        // shows an empty name and 0.0.
        requireViewModel.selectedIndexState_.observe(viewLifecycleOwner) { selectedEntry ->
            // Populate all business unit data
            requireBinding.businessUnitName.text = requireViewModel.getSelectedBalance()?.businessUnitEntity?.title
            val outstandingBalance = requireViewModel.getSelectedBalance()?.outstandingBalance ?: 0.0
            requireBinding.accountBalance.text = outstandingBalance.formatCurrency()
            // Once onResume has attached the text watcher, this prefill also passes through it and
            // updates the activity's next-step state.
            requireBinding.balanceEditText.setText(outstandingBalance.formatDecimal())
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus after hiding the keyboard fires the focus listener with hasFocus false,
        // so the amount is reformatted on the way out.
        BaseFragment.hideKeyboard(requireActivity())
        requireBinding.balanceEditText.clearFocus()
    }

    override fun onResume() {
        super.onResume()

        // Reformat the entered amount when the field loses focus
        requireBinding.balanceEditText.setOnFocusChangeListener { _, hasFocus ->
            touchBalance(requireBinding.balanceEditText.text.toString(), userChangedFocus = !hasFocus)
        }

        // Handle balance text changes for payment amount tracking
        requireBinding.balanceEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for every change, including programmatic setText calls.
            override fun afterTextChanged(s: Editable?) {
                updateActivityPaymentState(s.toString())
            }

        })

        // Re-enabled on each resume. Disabling it after a click stops repeat calls to
        // markPaymentCompleted until the next resume.
        requireBinding.changeButton.isEnabled = true
        requireBinding.changeButton.setOnClickListener {
            requireViewModel.markPaymentCompleted()
            requireBinding.changeButton.isEnabled = false
        }

        // Loading shows the progress view. Success or error hides it, and an error also shows the
        // general message.
        requireViewModel.paymentState_.observe(viewLifecycleOwner) { resourceResult ->
            when {
                resourceResult.isLoading -> requireBinding.loadingState.visibility = View.VISIBLE
                resourceResult.isSuccess -> {
                    requireBinding.loadingState.visibility = View.GONE
                }

                resourceResult.isError -> {
                    requireBinding.loadingState.visibility = View.GONE
                    showError2(getString(R.string.general_error_message))
                }
            }
        }
    }

    /**
     * Notifies the activity whether the entered amount can be paid
     */
    private fun updateActivityPaymentState(inputBalance: String) {
        (activity as? BillingPaymentActivity)?.apply {
            val currentBalance = parseBalance(inputBalance)

            // Enable the next step only if current balance > 0
            setNextEnabled(currentBalance > 0.0)
        }
    }

    private fun parseBalance(input: String): Double {
        // Commas are stripped before parsing, so "1,234.5" gives 1234.5. The value then
        // round-trips through formatPlainNumber, and any step that fails to parse yields 0.0, as
        // does empty or non-numeric text.
        return (input.replace(",", "").toDoubleOrNull() ?: 0.0).formatPlainNumber().toDoubleOrNull() ?: 0.0
    }

    private fun touchBalance(input: String, userChangedFocus: Boolean) {
        // Rewriting the text only on focus loss leaves the field alone while the user types. The
        // rewritten text goes through the watcher again.
        if (userChangedFocus) {
            requireBinding.balanceEditText.setText(
                parseBalance(input).formatDecimal()
            )
        }
    }

    /**
     * Pays the entered amount when it is greater than zero
     */
    fun submitPayment() {
        val paymentAmount = parseBalance(requireBinding.balanceEditText.text.toString())

        // Zero, negative or unparseable amounts are ignored without any message.
        if (paymentAmount > 0.0) {
            requireViewModel.makePayment(
                amount = paymentAmount,
                activity = requireActivity()
            )
        }
    }
}
