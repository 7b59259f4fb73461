/*
 * A ViewModel that handles voucher payment actions. canHandle asks the shared provider whether an
 * action is supported. handleAction stores the action's URL and posts output data, and UI code
 * receives that data through observeOutput. prepare does nothing, so handleAction is the only step
 * that changes state.
 */
package voucher

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.VoucherAction
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.voucher.VoucherConfiguration
import payment.PaymentComponentProvider
import payment.ActionHandler
import component.BaseComponentViewModel
import android.content.Context

/**
 * @param savedStateHandle [SavedStateHandle].
 * @param application [Application].
 * @param configuration [VoucherConfiguration].
 */
class VoucherComponent(
    savedStateHandle: SavedStateHandle, application: Application, configuration: VoucherConfiguration
) : BaseComponentViewModel(savedStateHandle, application, configuration),
    ActionHandler {

    /**
     * Null until a VoucherAction is handled; after that it holds that action's URL. Only
     * handleAction writes it.
     */
    var actionUrl: String? = null
        private set

    private val _outputData = MutableLiveData<VoucherOutputData>()

    override fun canHandle(action: Action): Boolean = factory.supports(action)

    override fun prepare(context: Context) = Unit

    override fun handleAction(activity: Activity, action: Action) {
        when (action) {
            is VoucherAction -> {
                actionUrl = action.url
                // postValue delivers the value on the main thread later, so observers do not see
                // it during this call. isValid is always true on this path.
                _outputData.postValue(
                    VoucherOutputData(
                        isValid = true,
                        paymentMethodType = action.paymentMethodType,
                    )
                )
            }
            else -> {
                // Any action that is not a VoucherAction throws, so callers should check canHandle
                // first.
                throw ComponentException("Unsupported action")
            }
        }
    }

    /**
     * Observe the output data produced when an action is handled.
     *
     * @param lifecycleOwner A [LifecycleOwner] interface to observe lifecycle events.
     * @param observer An [Observer] that receives the output data.
     */
    fun observeOutput(lifecycleOwner: LifecycleOwner, observer: Observer<in VoucherOutputData>) {
        _outputData.observe(lifecycleOwner, observer)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. Every component shares this one provider
         * instance.
         */
        @JvmField
        val factory: PaymentComponentProvider = VoucherComponentProvider()
    }
}
