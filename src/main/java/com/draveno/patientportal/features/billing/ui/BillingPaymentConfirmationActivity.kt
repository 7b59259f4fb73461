/*
 * Shows the confirmation screen after a payment, where Done closes it. A button for another
 * payment appears only when the business-unit state succeeds with a non-null, non-empty list, and
 * it relaunches the payment wizard. The view model comes from `viewModels()`, so it belongs to
 * this activity and is not the wizard's instance.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.BillingPaymentConfirmationBinding
import com.draveno.patientportal.features.billing.viewmodels.BillingPaymentViewModel

class BillingPaymentConfirmationActivity : BillingPaymentConfirmationBaseActivity() {

    private val viewModel: BillingPaymentViewModel by viewModels()
    private lateinit var binding: BillingPaymentConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BillingPaymentConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.businessUnitsState_.observe(this) {
            // A null or empty list keeps the additional-payment button hidden.
            if (it.isSuccess && !(it.data as List<*>?).isNullOrEmpty()) {
                showConfirmButton()
            }
        }

        binding.doneButton.setOnClickListener {
            finish()
        }
    }

    private fun showConfirmButton() {
        binding.makeAdditionalPaymentButton.visibility = View.VISIBLE
        binding.makeAdditionalPaymentButton.setOnClickListener {
            // Disabling the button stops a second tap from launching another wizard before
            // `finish` takes effect.
            it.isEnabled= false
            BillingPaymentActivity.start(this)
            finish()
        }
    }

}
