/*
 * Runs a two-step payment wizard: the pager holds a business-unit selection page and a payment
 * page, and the step controller tracks which step is showing so `resetSteps` can gate the Next
 * button. A view model shared with the pages enables Next from the selected index, and its
 * completion event triggers a Back click. The final submit goes to the payment page's
 * `submitPayment`. A drop-in result for request code 529 that reports "PAYMENT_SUCCESS" opens the
 * confirmation screen and closes this one.
 */
package com.draveno.patientportal.features.billing.ui

import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import app.marker.DefaultMarker
import app.marker.MarkerContract
import com.draveno.patientportal.R
import com.draveno.patientportal.features.billing.viewmodels.BillingPaymentViewModel

class BillingPaymentActivity : BillingPaymentBaseActivity() {

    private val viewModel: BillingPaymentViewModel by viewModels()

    /**
     * The injected step controller; throws ClassCastException if it is not a DefaultMarker.
     */
    private val presenter: DefaultMarker
        get() = stepController as DefaultMarker

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, BillingPaymentActivity::class.java))
        }
    }

    override fun bindBackButton() {
        // On the first step Back closes the activity instead of using the base wizard's step
        // navigation.
        if (firstStep) {
            backButton.setOnClickListener {
                finish()
            }
        } else {
            super.bindBackButton()
        }
    }

    override fun updateNextLabel() {
        nextButton.setText(R.string.next)
    }

    override fun updateBackLabel() {
        if (firstStep) {
            backButton.setText(R.string.cancel)
        } else {
            backButton.setText(R.string.button_back)
        }
    }

    override fun resetSteps() {
        // Steps are 1-based: step 1 enables Next only once a balance is selected, step 2 always
        // enables it, and any other step leaves the button as it is.
        when (presenter.currentStep) {
            1 -> {
                setNextEnabled(viewModel.hasSelectedBalance())
            }
            2 -> {
                enableNext()
            }
            else -> {
            }
        }
    }

    override fun updateBackVisibility() {
        backButton.visibility = View.VISIBLE
    }

    override fun getTitleText(): String = getString(R.string.make_a_payment)

    override fun createPagerAdapter() =
        BillingStepsWizardAdapter(supportFragmentManager, 1).apply {
            addFragment(SelectBusinessUnitFragment())
            addFragment(BusinessUnitPaymentFragment())
        }

    override fun getConfirmText(): String = ""

    override fun getCancelText(): String = ""

    override fun getExitMessage(): String = ""

    override fun getExitTitle(): String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 529 is passed to DropIn; a Finished result other than
        // "PAYMENT_SUCCESS", or any other result type, leaves the user on the wizard.
        if (requestCode == 529) {
            val result = DropIn.handleActivityResult(requestCode, resultCode, data)
            when (result) {
                is DropInResult.Finished -> {
                    if (result.result == "PAYMENT_SUCCESS") {
                        Log.d("APPatientDebug", "Successful Payment")
                        startActivity(Intent(this, BillingPaymentConfirmationActivity::class.java))
                        // Finishing after starting confirmation keeps this wizard out of the back
                        // stack.
                        finish()
                    }
                }
                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(false)

        viewModel.selectedIndexState_.observe(this) {
            // A negative index means nothing is selected; for example, index 0 enables Next and -1
            // disables it.
            setNextEnabled(it >= 0)
        }

        viewModel.paymentCompleted.observe(this) {
            // Each completion emission simulates a Back tap, which closes the activity on the
            // first step.
            backButton.performClick()
        }
    }

    override fun initViews() {
        // The view is attached before `start` so the controller has a view when it begins.
        presenter.attachView(this)
        presenter.start()
    }

    override fun getStepController(): MarkerContract {
        return presenter
    }

    override fun onFinalSubmit() {
        // On step 2 this is index 1, the payment page; if the page is any other type, the safe
        // cast yields null and nothing is submitted.
        val fragment = pagerAdapter.getItem(presenter.currentStep - 1)
        (fragment as? BusinessUnitPaymentFragment)?.submitPayment()
    }
}
