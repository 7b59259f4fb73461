/*
 * Runs the pay-a-balance flow. On creation it loads business units that have an outstanding
 * balance, and the adapter reports the user's choice through onCardToggled. makePayment then
 * launches the Adyen Drop-In for the chosen amount. Before launching, it makes sure the payment
 * configuration and the patient's saved cards are cached, fetching the configuration and then the
 * first page of cards in sequence when either is missing. startDropIn turns the cached data into
 * Drop-In payment methods, and the payment reference reads the current selection.
 */
package com.draveno.patientportal.features.billing.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.adyen.checkout.dropin.DropIn
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.billing.model.BillingCreditCard
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance
import com.draveno.patientportal.features.billing.ui.BillingCardAdapterListener
import com.draveno.patientportal.features.payments.PaymentDropInHelper
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration
import io.reactivex.observers.DisposableSingleObserver

class BillingPaymentViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : PaymentDropInHelper(), BillingCardAdapterListener {

    /**
     * Only balances above zero are kept, so adapter positions passed to onCardToggled index into
     * this filtered list.
     */
    private var balances: List<BusinessUnitBalance> = emptyList()
    private var paymentConfig: EmaPaymentConfiguration? = null
    /**
     * Assigned only in startDropIn; reading it before then throws.
     */
    private lateinit var paymentMethods: PaymentMethodsApiResponse

    private val creditCards: MutableList<BillingCreditCard> = mutableListOf()

    private val paymentState = MutableLiveData<Resource<Any>>()
    val paymentState_: LiveData<Resource<Any>> get() = paymentState

    private val businessUnitsState = MutableLiveData<Resource<Any>>()
    val businessUnitsState_: LiveData<Resource<Any>> get() = businessUnitsState

    /**
     * -1 means nothing is selected; otherwise the value is an index into balances.
     */
    private val selectedIndexState = MutableLiveData(-1)
    val selectedIndexState_: LiveData<Int> get() = selectedIndexState

    private val paymentCompletedState = MutableLiveData<Boolean>()
    val paymentCompleted: LiveData<Boolean> get() = paymentCompletedState

    init {
        loadBusinessUnits()
    }

    /**
     * Checks only against -1, not the list size; getSelectedBalance also checks bounds and returns
     * null when out of range.
     */
    fun hasSelectedBalance() = (selectedIndexState.value ?: -1) > -1

    fun getSelectedBalance(): BusinessUnitBalance? {
        val idx = selectedIndexState.value ?: -1
        return if (idx in balances.indices) balances[idx] else null
    }

    fun markPaymentCompleted() {
        paymentCompletedState.value = true
    }

    /**
     * With patientId 42, business unit id 7 and amount 25.0, the reference is "42-7-25.0". With no
     * selection the id part is empty, giving "42--25.0".
     */
    private fun buildPaymentReference(amount: Double): String {
        val businessUnitId = getSelectedBalance()?.businessUnitEntity?.id ?: ""
        return "${session.patientId}-$businessUnitId-$amount"
    }

    private fun loadBusinessUnits() {
        businessUnitsState.value = Resource.loading()
        val disposable = patientApi.fetchTosStatus()
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<BusinessUnitBalance>>() {
                override fun onSuccess(data: List<BusinessUnitBalance>) {
                    balances = data.filter { it.outstandingBalance > 0 }
                    businessUnitsState.value = Resource.success(balances)
                }

                override fun onError(e: Throwable) {
                    businessUnitsState.value = Resource.error(e)
                }
            })
        addDisposable(disposable)
    }

    fun makePayment(amount: Double, activity: Activity) {
        paymentState.value = Resource.loading()

        // Cached data is reused only when both the config and a non-empty card list exist, so a
        // patient with no saved cards refetches both on every call.
        if (paymentConfig != null && creditCards.isNotEmpty()) {
            startDropIn(amount, activity)
        } else {
            val configSingle = patientApi.fetchFormData()
                .doOnSuccess { paymentConfig = it }

            // flatMap orders the calls, so page 1 of up to 20 cards is requested only after the
            // config arrives. doOnSuccess has already stored the config, so it stays cached even
            // if the card request fails.
            val cardsSingle = configSingle.flatMap {
                patientApi.fetchPagedList(session.patientId, 1, 20)
            }

            val disposable = cardsSingle
                .compose(RxErrorHandler.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<List<BillingCreditCard>>() {
                    override fun onSuccess(data: List<BillingCreditCard>) {
                        creditCards.clear()
                        creditCards.addAll(data)
                        startDropIn(amount, activity)
                    }

                    override fun onError(error: Throwable) {
                        // A failure in either request ends here with no throwable, and creditCards
                        // is left as it was.
                        paymentState.value = Resource.error()
                    }
                })

            addDisposable(disposable)
        }
    }

    fun startDropIn(amount: Double, activity: Activity) {
        // The non-null assertions require paymentConfig to be set before this public method runs,
        // as makePayment ensures.
        paymentMethods = buildPaymentMethodsResponse(paymentConfig!!)
        paymentMethods.applyStoredCards(creditCards)

        val reference = buildPaymentReference(amount)
        val dropInConfiguration = getDropInConfiguration(amount, reference, paymentConfig!!, activity, true)

        // Success means only that Drop-In is being launched; paymentCompleted changes only through
        // markPaymentCompleted.
        paymentState.value = Resource.success()
        DropIn.startPayment(activity, paymentMethods, dropInConfiguration)
    }

    override fun onCardToggled(position: Int, isChecked: Boolean) {
        // Unchecking any row clears the selection, whichever row it was.
        if (!isChecked) {
            selectedIndexState.value = -1
            return
        }
        // A position beyond the filtered list is ignored and the previous selection stays; with
        // three balances, position 3 changes nothing.
        if (position < balances.size) {
            selectedIndexState.value = position
        }
    }
}
