/*
 * Connects the Adyen Drop-in to the portal backend. When the shopper submits a card,
 * onPaymentsCallRequested turns the Drop-in JSON into an EmaPayment and sends it through one of
 * two API calls. The patient, business unit, balance, appointment and copay are taken by splitting
 * the shopper reference on dashes, not from the card data. Each API call runs on the io scheduler,
 * and its outcome reaches Drop-in through sendResult as either Finished or Error.
 */
package com.draveno.patientportal.features.payments

import app.portal.PatientPortalApi
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.draveno.patientportal.R
import com.draveno.patientportal.features.payments.model.EmaPayment
import com.draveno.patientportal.features.payments.model.EmaPaymentAmount
import com.draveno.patientportal.features.payments.model.EmaPaymentResponse
import com.draveno.patientportal.features.payments.model.EmaPaymentStatus
import com.draveno.patientportal.features.payments.model.PaymentError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

@AndroidEntryPoint
class PaymentDropInService : Hilt_PaymentDropInService() {
    @Inject
    internal lateinit var patientApi: PatientPortalApi

    /**
     * Called with the details of a completed action; reports the payment as finished.
     *
     * @param actionComponentData the [ActionComponentData] with the details.
     * @param actionComponentJson the `json` with the details.
     */
    override fun onDetailsCallRequested(
        actionComponentData: ActionComponentData,
        actionComponentJson: JSONObject
    ) {
        // No backend call is made here, and any completed action is reported as a successful
        // payment.
        sendResult(
            DropInServiceResult.Finished("PAYMENT_SUCCESS")
        )
    }

    /**
     * Called when the shopper submits a payment method in the Drop-in; sends the payment to the backend.
     *
     * @param paymentComponentState the state coming from the component.
     * @param paymentComponentJson the `json` with the details.
     */
    override fun onPaymentsCallRequested(
        paymentComponentState: PaymentComponentState<*>,
        paymentComponentJson: JSONObject
    ) {
        // The JSON is turned back into PaymentComponentData, whose shopperReference and payment
        // method feed toEmaPayment.
        val paymentComponentData = PaymentComponentData.SERIALIZER.deserialize(
            paymentComponentJson
        )

        val paymentData = toEmaPayment(paymentComponentData)

        // A stored-card id that parses as an integer routes to postEmaPayment. New card entries,
        // and stored ids that are not numeric, go to submitEmaPayment.
        if (paymentData.payfacCardOnFileId != null) {
            submitStoredCardPayment(paymentData)
        } else {
            submitPayment(paymentData)
        }
    }

    private fun toEmaPayment(paymentData: PaymentComponentData<*>): EmaPayment{
        val reference = paymentData.shopperReference?.split("-")

        // The first segment, which OnlineCheckInPaymentViewModel fills with the session id, is
        // sent as patientId.
        val patientId = reference?.getOrNull(0) ?: ""
        val businessUnitId = reference?.getOrNull(1) ?: ""
        val balance = reference?.getOrNull(2)?.toDouble() ?: 0.0
        // An empty appointment segment stays an empty string rather than null. Only a reference
        // with fewer than four segments yields null.
        val appointmentId = reference?.getOrNull(3)
        val remainingCopay = reference?.getOrNull(4)?.toDouble() ?: 0.0

        val paymentAmounts = mutableListOf<EmaPaymentAmount>()
        // Example: copay 10.0 and balance 25.0 give [10.0 COPAY, 25.0 UNAVAILABLE]. Zero or
        // negative amounts are left out, so when both are zero the list is empty.
        if (remainingCopay > 0.0) paymentAmounts.add(EmaPaymentAmount(remainingCopay, "COPAY"))
        if (balance > 0.0) paymentAmounts.add(EmaPaymentAmount(balance, "UNAVAILABLE"))

        // Only card methods are handled, and any other payment method type fails this cast with
        // ClassCastException.
        val cardData = (paymentData.paymentMethod as CardPaymentMethod)
        return EmaPayment(
            patientId = patientId,
            businessUnitId = businessUnitId,
            payments = paymentAmounts,
            storePaymentMethod = paymentData.isStorePaymentMethodEnable,
            encryptedSecurityCode = cardData.encryptedSecurityCode ?: "",
            cardHolderName = cardData.holderName,
            encryptedCardNumber = cardData.encryptedCardNumber,
            encryptedExpiryMonth = cardData.encryptedExpiryMonth,
            encryptedExpiryYear = cardData.encryptedExpiryYear,
            appointmentId = appointmentId,
            payfacCardOnFileId = cardData.storedPaymentMethodId?.toIntOrNull(),
        )
    }

    /**
     * Propagates the result to the dropin.
     *
     * @param response the request success result.
     */
    private fun notifyResult(response: EmaPaymentResponse) {
        // Success needs both the success flag and an ACCEPTED or PENDING status. For example,
        // success=true with any other status is reported as an error.
        val success = response.success &&
                (response.status == EmaPaymentStatus.ACCEPTED || response.status == EmaPaymentStatus.PENDING)
        if (success) {
            sendResult(DropInServiceResult.Finished("PAYMENT_SUCCESS"))
        } else {
            // Falls back to the app's default backend error text when the response carries no
            // message.
            sendResult(
                DropInServiceResult.Error(response.message ?: getString(R.string.default_backend_error_message))
            )
        }
    }

    /**
     * Propagates the error to the dropin.
     *
     * @param error the request error.
     */
    private fun notifyError(error: Throwable) {
            // The message passed on is null when the error body is missing or unreadable.
            sendResult(DropInServiceResult.Error(extractErrorMessage(error)))
    }

    private fun extractErrorMessage(error: Throwable): String? {
        // Only HTTP errors carry a body to parse, so network and other failures yield a null
        // message.
        val httpException = error as? HttpException ?: return null
        // An OkHttp response body can be read only once, so its text is kept in a local.
        val errorBody = httpException.response()?.errorBody()?.string()
        if (errorBody.isNullOrBlank()) return null
        return try {
            val paymentError = Gson().fromJson(errorBody, PaymentError::class.java)
            paymentError?.getErrorMessage()
        }
        catch (e: JsonSyntaxException) {
            // A body that is not valid JSON for PaymentError is treated as having no message.
            null
        }
    }

    private fun submitPayment(paymentData: EmaPayment){
        // With subscribeOn(io) and no observeOn, notifyResult and notifyError run on that
        // background thread.
        patientApi.submitEmaPayment(paymentData)
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableSingleObserver<EmaPaymentResponse>() {
                override fun onSuccess(response: EmaPaymentResponse) {
                    notifyResult(response)
                }

                override fun onError(error: Throwable) {
                    notifyError(error)
                }
            })
    }

    private fun submitStoredCardPayment(paymentData: EmaPayment){
        // Follows the same flow as submitPayment but calls postEmaPayment, and is used when
        // paymentData carries a payfacCardOnFileId.
        patientApi.postEmaPayment(paymentData)
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableSingleObserver<EmaPaymentResponse>() {
                override fun onSuccess(response: EmaPaymentResponse) {
                    notifyResult(response)
                }

                override fun onError(error: Throwable) {
                    notifyError(error)
                }
            })
    }
}
