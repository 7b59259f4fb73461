/*
 * Holds the appointment, payment configuration and check-in task for one payment screen, and
 * launches the Drop-in checkout with them. The caller must set all three lateinit fields before
 * calling startPayment or the balance checks, because each of them reads those fields directly.
 */
package com.draveno.patientportal.features.payments

import android.app.Activity
import com.adyen.checkout.dropin.DropIn
import app.portal.AppPreferences
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration

class OnlineCheckInPaymentViewModel(
    private val session: AppPreferences,
): PaymentDropInHelper() {
    lateinit var appointment: AppointmentCopayBalance
    lateinit var paymentConfiguration: EmaPaymentConfiguration
    lateinit var onlineCheckInTask: ToDoTask

    private lateinit var paymentMethods: PaymentMethodsApiResponse

    // Shopper reference: session-businessUnit-balance-appointment-remainingCopay
    private fun buildPaymentReference(): String {
        // A null appointment id becomes an empty segment, so the reference still has five
        // dash-separated parts.
        val id = onlineCheckInTask.appointmentId ?: ""
        // Example: balance 25.0, copay 10.0 and appointment "A7" give "sid-bu-25.0-A7-10.0".
        // toEmaPayment in PaymentDropInService reads dash-separated fields in this same order.
        return "${session.getSessionId()}-" +
                "${appointment.businessUnitId}-" +
                "${appointment.balance}-" +
                "${id}-" +
                appointment.remainingCopay
    }

    fun startPayment(activity: Activity) {
        // Rebuilt from the current configuration on every call and kept in a field.
        paymentMethods = buildPaymentMethodsResponse(paymentConfiguration)

        val dropInConfiguration = getDropInConfiguration(
            appointment.paymentAmount,
            buildPaymentReference(),
            paymentConfiguration,
            activity
        )
        DropIn.startPayment(activity, paymentMethods, dropInConfiguration)
    }

    /**
     * Only the previous balance is checked here, so a copay with a zero balance counts as no
     * balance.
     */
    fun hasBalance(): Boolean =
        appointment.balance > 0.0

    fun hasOtherBusinessUnitBalances(): Boolean =
        appointment.hasOtherBusinessUnitBalances
}
