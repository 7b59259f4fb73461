package payment

import android.app.Application
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

/**
 * A simple Availability checker to use for payment methods that are always available
 */
internal class AlwaysAvailableChecker : AvailabilityChecker {
    override fun checkAvailability(
        applicationContext: Application,
        paymentMethod: PaymentMethod,
        configuration: Configuration?,
        callback: AvailabilityCallback
    ) {
        // Reports success synchronously, without inspecting the context, payment method or
        // configuration.
        callback.onAvailabilityResult(isAvailable = true, paymentMethod, configuration)
    }
}
