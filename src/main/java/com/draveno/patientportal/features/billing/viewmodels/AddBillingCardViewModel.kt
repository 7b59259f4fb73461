/*
 * Drives the add-card screen in two independent flows. loadPaymentConfigs fetches the payment
 * configuration and publishes a card-form configuration paired with the card payment method to
 * use. addCard submits the encrypted card fields to the API. Each flow sets its LiveData to
 * loading first, then to success or error from its observer, and hands its subscription to
 * addDisposable. The two flows share only the API and the stored patient id, so addCard does not
 * wait for loadPaymentConfigs.
 */
package com.draveno.patientportal.features.billing.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.billing.model.CardTokenInfo
import com.draveno.patientportal.features.billing.model.CardTokenInfoResponse
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import java.util.Locale
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class AddBillingCardViewModel(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: AppPreferences,
) : RxViewModel() {

    /**
     * Typed as Resource<Any>, so on success it carries a Pair of CardConfiguration and
     * PaymentMethod, which observers must cast back.
     */
    private val paymentConfigState = MutableLiveData<Resource<Any>>()
    private val addCardState = MutableLiveData<Resource<Any>>()

    val paymentConfig: LiveData<Resource<Any>> get() = paymentConfigState
    val addCardResult: LiveData<Resource<Any>> get() = addCardState

    /**
     * The context is handed to the callback only because CardConfiguration.Builder needs it, and
     * the callback keeps it until the request ends or is disposed.
     */
    fun loadPaymentConfigs(context: Context) {
        paymentConfigState.value = Resource.loading()

        val disposable = patientApi.fetchFormData()
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(PaymentConfigCallback(context, this))

        addDisposable(disposable)
    }

    fun addCard(data: CardPaymentMethod) {
        addCardState.value = Resource.loading()

        // A missing holder name or encrypted field becomes an empty string rather than null, so
        // the request is always built and the server judges it; the patient id comes from the
        // stored session.
        val cardToken = CardTokenInfo(
            patientId = sessionDataSource.patientId,
            cardHolderName = data.holderName.orEmpty(),
            encryptedCardNumber = data.encryptedCardNumber.orEmpty(),
            encryptedExpiryMonth = data.encryptedExpiryMonth.orEmpty(),
            encryptedExpiryYear = data.encryptedExpiryYear.orEmpty(),
            encryptedSecurityCode = data.encryptedSecurityCode.orEmpty()
        )

        val disposable = patientApi.submitCardToken(cardToken)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<CardTokenInfoResponse>() {
                override fun onSuccess(response: CardTokenInfoResponse) {
                    // A completed call is not enough: when receivedToken is false, the response's
                    // message becomes the error, so observers see one error path for rejected and
                    // failed submissions.
                    if (response.receivedToken) {
                        addCardState.value = Resource.success(response)
                    } else {
                        addCardState.value = Resource.error(Throwable(response.message))
                    }
                }

                override fun onError(e: Throwable) {
                    addCardState.value = Resource.error(e)
                }
            })

        addDisposable(disposable)
    }

    /**
     * Nested so it can write the outer paymentConfigState directly; it holds the context and view
     * model until disposed.
     */
    private class PaymentConfigCallback(
        private val context: Context,
        private val viewModel: AddBillingCardViewModel
    ) : DisposableSingleObserver<EmaPaymentConfiguration>() {

        override fun onSuccess(paymentConfig: EmaPaymentConfiguration) {
            handlePaymentConfig(paymentConfig)
        }

        override fun onError(e: Throwable) {
            // Unlike addCard, this error carries no throwable, so observers cannot show the cause.
            viewModel.paymentConfigState.value = Resource.error()
        }

        private fun handlePaymentConfig(paymentConfig: EmaPaymentConfiguration) {
            // Only card ("scheme") payment methods are offered here
            val availablePaymentMethods = paymentConfig.paymentMethods
                ?.filter { it.type == PAYMENT_METHOD_TYPE }
                ?.map {
                    // Only brands, name and type are copied into the SDK's PaymentMethod; any
                    // other data on the server entry is dropped.
                    PaymentMethod().apply {
                        brands = it.brands
                        name = it.name
                        type = it.type
                    }
                }
                .orEmpty()
                .toMutableList()

            // For example, if the configuration lists three methods and one has the card type, the
            // list holds one entry and that entry is published. A null or card-free list falls to
            // the error branch.
            if (availablePaymentMethods.isNotEmpty()) {
                // The form requires a holder name, hides the store-card option and uses the US
                // locale whatever the device setting. The client key and environment come from the
                // server configuration.
                viewModel.paymentConfigState.value = Resource.success(
                    Pair(
                        CardConfiguration.Builder(
                            context,
                            paymentConfig.clientKey
                        )
                            .setEnvironment(paymentConfig.toAdyenEnvironment())
                            .setHolderNameRequired(true)
                            .setShowStorePaymentField(false)
                            .setShopperLocale(Locale.US)
                            .build(),
                        availablePaymentMethods.first()
                    )
                )
            } else {
                viewModel.paymentConfigState.value = Resource.error()
            }
        }
    }

    companion object {
        /**
         * Compared with each configured method's type to pick the card entries.
         */
        private const val PAYMENT_METHOD_TYPE = "scheme"
    }
}
