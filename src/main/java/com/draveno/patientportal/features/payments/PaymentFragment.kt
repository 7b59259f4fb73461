/*
 * Shows the amount due for an online check-in payment and starts the Drop-in checkout when the
 * shopper taps the pay button. onViewCreated reads three required parcelables from the arguments
 * and hands them to OnlineCheckInPaymentViewModel. It then lays out either a single copay amount
 * or a breakdown of copay, previous balance and total. onResume runs after onViewCreated and, when
 * the hosting OnlineCheckInActivity's step controller reports isRefreshing, swaps the layout to a
 * thank-you message. newInstance builds the fragment with the arguments that onViewCreated
 * requires.
 */
package com.draveno.patientportal.features.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import app.binding.FragmentPaymentBinding
import app.checkin.TaskPaymentView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment() {
    private var binding: FragmentPaymentBinding? = null
    private val viewModel: OnlineCheckInPaymentViewModel by viewModels()

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, since
     * binding is null at those times.
     */
    private val fragmentPaymentBinding: FragmentPaymentBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return fragmentPaymentBinding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The fragment must be hosted by an OnlineCheckInActivity whose stepController is a
        // TaskPaymentView, or these casts throw.
        val activity = this.activity as OnlineCheckInActivity
        // When isRefreshing is true, the screen switches to the post-payment state: the amount,
        // button and breakdown are hidden and the icon is re-anchored below payAmount.
        if (with(activity.stepController as TaskPaymentView) { isRefreshing }) {
            val paymentIconConstraintSet = ConstraintSet()
            paymentIconConstraintSet.clone(binding!!.paymentLayout)
            paymentIconConstraintSet.connect(
                R.id.paymentIcon, ConstraintSet.TOP,
                R.id.payAmount, ConstraintSet.BOTTOM)
            paymentIconConstraintSet.applyTo(binding!!.paymentLayout)
            fragmentPaymentBinding.payAmount.visibility = View.GONE
            fragmentPaymentBinding.beginPaymentButton.visibility = View.GONE
            fragmentPaymentBinding.payMessage.visibility = View.VISIBLE
            fragmentPaymentBinding.copayBalanceLayout.root.visibility = View.GONE
            fragmentPaymentBinding.payMessage.text = getString(R.string.thank_you_for_your_payment)
            // Keeps the bottom message only when the appointment reports balances at other
            // business units.
            if (viewModel.hasOtherBusinessUnitBalances()) {
                fragmentPaymentBinding.bottomMessage.text = getString(R.string.msg_outstanding_balance)
            } else {
                fragmentPaymentBinding.bottomMessage.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments throw IllegalArgumentException, so the fragment must be created
        // through newInstance.
        val appointmentCopay: AppointmentCopayBalance = arguments?.getParcelable(APPOINTMENT_COPAY)
                ?: throw IllegalArgumentException ("AppointmentCopay field is mandatory")
        val paymentConfiguration: EmaPaymentConfiguration = arguments?.getParcelable(PAYMENT_CONFIG)
            ?: throw IllegalArgumentException ("PaymentConfiguration field is mandatory")
        val onlineCheckInTask: ToDoTask = arguments?.getParcelable(ONLINE_CHECK_IN_TASK)
            ?: throw IllegalArgumentException ("ToDoTask field is mandatory")

        // These lateinit fields must be set before hasBalance, startPayment or onResume read them.
        // onViewCreated runs before onResume, so that order holds.
        viewModel.apply {
            appointment = appointmentCopay
            this.paymentConfiguration = paymentConfiguration
            this.onlineCheckInTask = onlineCheckInTask
        }

        fragmentPaymentBinding.beginPaymentButton.setOnClickListener {
            viewModel.startPayment(requireActivity())
        }

        // A positive previous balance shows the breakdown. For example, copay 10.0 and balance
        // 25.0 show both values plus paymentAmount as the total, while a balance of 0.0 shows only
        // the copay in payAmount.
        if(viewModel.hasBalance()){
            fragmentPaymentBinding.copayBalanceLayout.root.visibility = View.VISIBLE
            fragmentPaymentBinding.payMessage.visibility = View.GONE
            fragmentPaymentBinding.payAmount.visibility = View.GONE
            // Moving the payment icon to be positioned under copay_balance_layout
            val paymentIconConstraintSet = ConstraintSet()
            paymentIconConstraintSet.clone(binding!!.paymentLayout)
            paymentIconConstraintSet.connect(
                R.id.paymentIcon, ConstraintSet.TOP,
                R.id.copayBalanceLayout, ConstraintSet.BOTTOM)
            paymentIconConstraintSet.applyTo(binding!!.paymentLayout)

            fragmentPaymentBinding.copayBalanceLayout.copayAmount.text = appointmentCopay.remainingCopay.formatCurrency()
            fragmentPaymentBinding.copayBalanceLayout.previousBalanceAmount.text = appointmentCopay.balance.formatCurrency()
            fragmentPaymentBinding.copayBalanceLayout.totalPaymentAmount.text = appointmentCopay.paymentAmount.formatCurrency()
        } else {
            fragmentPaymentBinding.payAmount.text = appointmentCopay.remainingCopay.formatCurrency()
        }
    }

    companion object {
        private const val APPOINTMENT_COPAY = "APPOINTMENT_COPAY"
        private const val PAYMENT_CONFIG = "PAYMENT_CONFIG"
        private const val ONLINE_CHECK_IN_TASK = "ONLINE_CHECK_IN_TASK"

        fun newInstance(
            appointmentCopayAmount: AppointmentCopayBalance,
            paymentConfiguration: EmaPaymentConfiguration,
            onlineCheckInTask: ToDoTask,
        ): PaymentFragment {
            val arguments = Bundle()
            // Inside apply, the local Bundle shadows the fragment's arguments property, so the
            // puts fill the new bundle before it is assigned.
            return PaymentFragment().apply {
                arguments.putParcelable(APPOINTMENT_COPAY, appointmentCopayAmount)
                arguments.putParcelable(PAYMENT_CONFIG, paymentConfiguration)
                arguments.putParcelable(ONLINE_CHECK_IN_TASK, onlineCheckInTask)
                this.arguments = arguments
            }
        }
    }
}
