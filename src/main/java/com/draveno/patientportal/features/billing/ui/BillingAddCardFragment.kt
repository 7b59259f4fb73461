/*
 * Shows a card-entry form and sends a valid card to the view model. onViewCreated observes two
 * LiveData streams from AddBillingCardViewModel. The first is paymentConfig: on success it
 * supplies a configuration and payment method, which are used to build a CardComponent and attach
 * it to cardView. The second is addCardResult, which reports the outcome of the add request. The
 * component's state decides whether the add button is enabled and keeps the latest valid
 * CardPaymentMethod for submitCard, while both streams drive one shared loading container.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.binding.AddNewCardBinding
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.draveno.patientportal.R
import com.draveno.patientportal.features.billing.viewmodels.AddBillingCardViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BillingAddCardFragment : Hilt_BillingAddCardFragment() {
    private val viewModel: AddBillingCardViewModel by viewModels()
    /**
     * Assigned only when the component reports a valid state; submitCard reads it, and its button
     * is enabled only after such a state has arrived.
     */
    private lateinit var cardPaymentMethod: CardPaymentMethod
    private var binding: AddNewCardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since binding is null outside the
     * view's lifetime.
     */
    private val requireBinding: AddNewCardBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddNewCardBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The fragment instance can outlive its view, so the binding is dropped here to release
        // the old view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(requireActivity())
        // Focus is cleared on the card view so the input does not stay focused while the fragment
        // is paused.
        requireBinding.cardView.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.paymentConfig.observe(viewLifecycleOwner) { resource ->
            when {
                resource.isSuccess -> {
                    requireBinding.loadingContainer.visibility = View.GONE
                    (resource.data as Pair<CardConfiguration, PaymentMethod>?)?.let { (configuration, paymentMethod) ->
                        CardComponent.PROVIDER.get(this, paymentMethod, configuration).apply {
                            // Each state change toggles the add button. A null or invalid state
                            // disables it, so submission is blocked until the form is valid again,
                            // even though the earlier card stays stored.
                            observe(this@BillingAddCardFragment) { state ->
                                when {
                                    state != null && state.isValid -> {
                                        requireBinding.addButton.isEnabled = true
                                        cardPaymentMethod = state.data.paymentMethod!! as CardPaymentMethod
                                    }
                                    else -> {
                                        requireBinding.addButton.isEnabled = false
                                    }
                                }
                            }

                            requireBinding.cardView.attach(this, this@BillingAddCardFragment)
                            // The add button and consent notice stay hidden until a component
                            // exists to collect card data.
                            requireBinding.addButton.visibility = View.VISIBLE
                            requireBinding.storeCardConsent.visibility = View.VISIBLE
                        }
                    }
                }
                resource.isLoading -> {
                    requireBinding.loadingContainer.visibility = View.VISIBLE
                }
                resource.isError -> {
                    requireBinding.loadingContainer.visibility = View.GONE
                    showError2(getString(R.string.general_error_message))
                }
            }
        }

        viewModel.addCardResult.observe(viewLifecycleOwner) { resource ->
            when {
                resource.isSuccess -> {
                    requireBinding.loadingContainer.visibility = View.GONE
                    showInfo(getString(R.string.billing_add_card_success))
                    // The controller is found from the button's view, then moves from the add-card
                    // screen to the manage-cards screen.
                    Navigation.findNavController(requireBinding.addButton).navigate(R.id.actionAddCardToManageCards)
                }
                resource.isLoading -> {
                    requireBinding.loadingContainer.visibility = View.VISIBLE
                }
                resource.isError -> {
                    requireBinding.loadingContainer.visibility = View.GONE
                    // Undoes the disabling done in submitCard so the user can retry after a failed
                    // add.
                    requireBinding.addButton.isEnabled = true
                    showError2(resource.error?.message ?: getString(R.string.general_error_message))
                }
            }
        }

        requireBinding.addButton.setOnClickListener { submitCard(it) }
        // Called after both observers are registered, so the loading, success and error results
        // are all shown.
        viewModel.loadPaymentConfigs(requireContext())
    }

    /**
     * Disables the button to avoid the user to block it, this will be enabled if some error happened
     * then the viewModel starts the action and lifecycle will handle the response.
     */
    private fun submitCard(btnView: View) {
        btnView.isEnabled = false
        hideKeyboard(requireActivity())
        viewModel.addCard(cardPaymentMethod)
    }
}
