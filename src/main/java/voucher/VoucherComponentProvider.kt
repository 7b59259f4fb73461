/*
 * Decides which actions the voucher component accepts and creates VoucherComponent instances
 * scoped to a ViewModel store. Creation flows through three steps. The generic createComponent
 * casts the configuration. The typed overload then casts the owner to ViewModelStoreOwner and
 * passes a null bundle. createComponentWithState builds a saved-state factory and asks
 * ViewModelProvider for the component.
 */
package voucher

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.voucher.VoucherConfiguration
import payment.PaymentComponent
import payment.PaymentComponentProvider
import restore.RestoreOwner

class VoucherComponentProvider :
    PaymentComponentProvider{

    override fun supports(action: Action): Boolean {
        // Both checks must pass. An action with type "voucher" whose payment method type is not in
        // CustomClipboardDialogUtils' list returns false.
        return getSupportedTypes().contains(action.type) &&
            CustomClipboardDialogUtils.getPaymentMethodTypes().contains(action.paymentMethodType)
    }

    override fun createComponent(owner: RestoreOwner, application: Application, configuration: Configuration): PaymentComponent {
        // The configuration must be a VoucherConfiguration; any other type throws
        // ClassCastException.
        return createComponent(owner, application, configuration as VoucherConfiguration)

    }

    fun getSupportedTypes() : List<String>{
        return listOf("voucher")
    }

    override val retainsComponent: Boolean
        get() {
            return false
        }

    /**
     * Returns true for every action, unlike supports, which checks the type and the payment
     * method.
     */
    override fun handlesAction(action: Action): Boolean {
        return true
    }

    /**
     * Create a [VoucherComponent] using a viewModel delegate.
     *
     * @param owner The owner that provides both the saved state and the view model store.
     * @param application The application.
     * @param configuration The [VoucherConfiguration] for the Component.
     * @return A [VoucherComponent] tied to the view model store of the `owner`.
     */
    fun createComponent(
        owner: RestoreOwner,
        application: Application,
        configuration: VoucherConfiguration
    ): VoucherComponent
    {
        // The owner must also implement ViewModelStoreOwner, or the cast throws. The null bundle
        // means the SavedStateHandle starts without default arguments.
        return createComponentWithState(
            owner,
            owner as ViewModelStoreOwner,
            application,
            configuration,
            null
        )
    }

    fun createComponentWithState(
        savedStateRegistryOwner: RestoreOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        application: Application,
        configuration: VoucherConfiguration,
        bundle: Bundle?
    ): VoucherComponent {

        val voucherFactory = VoucherViewModelFactory(savedStateRegistryOwner, bundle, application, configuration)
        // ViewModelProvider keys the instance by class within the store. A repeated call on the
        // same store returns the first instance, which keeps its original configuration.
        return ViewModelProvider(viewModelStoreOwner, voucherFactory).get(VoucherComponent::class.java)
    }

    class VoucherViewModelFactory(
        savedStateRegistryOwner: RestoreOwner,
        bundle: Bundle?,
        private val application: Application,
        private val configuration: VoucherConfiguration) :
        AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
        /**
         * Builds a VoucherComponent for whatever class is requested and casts it unchecked to T;
         * createComponentWithState requests only VoucherComponent.
         */
        protected override fun <T : ViewModel?> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return VoucherComponent(handle, application, configuration) as T
        }
    }
}
