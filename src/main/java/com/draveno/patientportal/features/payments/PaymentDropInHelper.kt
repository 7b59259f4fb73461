/*
 * Turns the portal's payment configuration and the shopper's saved cards into the inputs Adyen's
 * Drop-in is started with. buildPaymentMethodsResponse makes a methods response from the
 * configuration, and applyStoredCards adds saved cards to such a response as stored methods.
 * getDropInConfiguration builds the matching Drop-in setup with the amount, locale and card form
 * settings. The same EmaPaymentConfiguration feeds both paths, so client key, environment and
 * offered methods come from one source. Subclasses reach these through protected members.
 */
package com.draveno.patientportal.features.payments

import android.content.Context
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropInConfiguration
import com.draveno.patientportal.features.billing.model.BillingCreditCard
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import viewmodel.RxViewModel
import java.util.Locale

/**
 * Utility class for Adyen's DropIn component
 */
abstract class PaymentDropInHelper : RxViewModel() {

    /**
     * Applies a list of BillingCreditCard objects to PaymentMethodsApiResponse.storedPaymentMethods,
     * which are used to initialize Adyen's DropIn component
     */
    protected fun PaymentMethodsApiResponse.applyStoredCards(storedCards: List<BillingCreditCard>) {
        // Assigns a new list, so any stored methods already on the response are replaced, not
        // appended; an empty card list leaves it with none.
        this.storedPaymentMethods = storedCards.map {
            StoredPaymentMethod().apply {
                brand = it.brand
                expiryMonth = it.expiryMonth
                expiryYear = it.expiryYear
                // The card id is passed through toString because the stored method's id is a
                // string.
                id = it.id.toString()
                lastFour = it.lastFour
                supportedShopperInteractions = it.supportedShopperInteractions
                type = it.type
            }
        }
    }

    /**
     * storePaymentMethod only decides whether the card form shows the store-payment field; it is
     * off unless the caller asks for it.
     */
    protected fun getDropInConfiguration(
        total: Double,
        shopperReference: String,
        paymentConfiguration: EmaPaymentConfiguration,
        context: Context,
        storePaymentMethod: Boolean = false
    ): DropInConfiguration {
        // The locale is fixed to US whatever the device setting, and the same value goes to both
        // the card and Drop-in builders.
        val shopperLocale = Locale.US

        // The card form uses the same client key and environment as the Drop-in builder below, and
        // it always asks for the holder name.
        val cardConfiguration = CardConfiguration.Builder(context, paymentConfiguration.clientKey)
            .setShopperLocale(shopperLocale)
            .setHolderNameRequired(true)
            .setEnvironment(paymentConfiguration.toAdyenEnvironment())
            .setShowStorePaymentField(storePaymentMethod)
            .setShopperReference(shopperReference).build()

        // Amount is in minor units, rounded to the nearest one: a total of 25.5 gives 2550.
        val amount = Amount().apply {
            // Currency comes from the configuration, not from the fixed locale.
            currency = paymentConfiguration.currencyCode
            // amount is given in minor units (cents)
            value = Math.round(total * 100).toInt()
        }

        // PaymentDropInService is the service class handed to Drop-in, which Adyen's Drop-in uses
        // to make payment calls.
        return DropInConfiguration.Builder(
            context,
            PaymentDropInService::class.java,
            paymentConfiguration.clientKey
        )
            .setAmount(amount)
            .setEnvironment(paymentConfiguration.toAdyenEnvironment())
            .setShopperLocale(shopperLocale)
            .addCardConfiguration(cardConfiguration)
            .build()
    }

    /**
     * A null method list in the configuration gives an empty list, and only brands, name and type
     * are copied to each method.
     */
    protected fun buildPaymentMethodsResponse(paymentConfiguration: EmaPaymentConfiguration): PaymentMethodsApiResponse {
        val newPaymentMethods = paymentConfiguration.paymentMethods?.map {
            PaymentMethod().apply {
                brands = it.brands
                name = it.name
                type = it.type
            }
        } ?: emptyList()
        // Stored methods are left unset here; applyStoredCards can fill them on the returned
        // object.
        return PaymentMethodsApiResponse().apply {
            paymentMethods = newPaymentMethods
        }
    }

}
