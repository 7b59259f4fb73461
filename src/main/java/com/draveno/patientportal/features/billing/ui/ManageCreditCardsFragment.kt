/*
 * Shows the user's billing credit cards in a list with loading, empty and error states, and offers
 * a button to add a card. The view model exposes two observed streams: cardsState_ fills the list
 * and the empty or error message, while removeState_ only drives the loading indicator and error
 * reporting. Both streams write the same loadingState view, so whichever emits last decides its
 * visibility. The adapter's item events go to the view model, which is registered as its listener.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.draveno.patientportal.R
import com.draveno.patientportal.features.billing.model.BillingCreditCard
import com.draveno.patientportal.features.billing.viewmodels.ManageCreditCardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ManageCreditCardsBinding

@AndroidEntryPoint
class ManageCreditCardsFragment : Hilt_ManageCreditCardsFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
   * through the !! check.
   */
  private var _binding: ManageCreditCardsBinding? = null
  private val binding: ManageCreditCardsBinding
    get() = _binding!!

  private lateinit var creditCardsAdapter: CreditCardsAdapter
  private val viewModel: ManageCreditCardsViewModel by viewModels<ManageCreditCardsViewModel>()

  private fun setupRecyclerView() {
    creditCardsAdapter = CreditCardsAdapter(emptyList())
    // The view model receives the adapter's listener callbacks directly.
    creditCardsAdapter.addListener(viewModel)
    binding.creditCardsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.creditCardsRecyclerView.adapter = creditCardsAdapter
  }

  /**
   * Icon and message are shown or hidden together; hiding also clears the text, because message
   * defaults to an empty string.
   */
  private fun showMessage(isVisible: Boolean, message: String = "") {
    binding.emptyStateIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    binding.emptyStateMessage.text = message
    binding.emptyStateMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ManageCreditCardsBinding.inflate(inflater, container, false)
    return this.binding.root
  }

  override fun onDestroyView() {
    // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while the
    // fragment itself lives on.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    // Observing with viewLifecycleOwner stops callbacks after onDestroyView, when binding would
    // throw.
    viewModel.cardsState_.observe(viewLifecycleOwner) { resource ->
      when {
        resource.isLoading -> binding.loadingState.visibility = View.VISIBLE
        resource.isSuccess -> {
          binding.loadingState.visibility = View.GONE
          val credits = resource.data!! as List<BillingCreditCard>
          // An empty list shows the empty-state message; any cards hide it; the adapter is updated
          // in both cases.
          if (credits.isEmpty()) {
            showMessage(true, getString(R.string.msg_manage_credit_cards_empty_state))
          } else {
            showMessage(false)
          }
          creditCardsAdapter.setData(credits)
        }
        resource.isError -> {
          binding.loadingState.visibility = View.GONE
          showMessage(true, getString(R.string.general_error_message))
          // Clearing the adapter keeps previously loaded cards from staying visible beneath the
          // error message.
          creditCardsAdapter.setData(emptyList())
        }
      }
    }

    // The adapter is never touched here, so the list changes only when cardsState_ emits.
    viewModel.removeState_.observe(viewLifecycleOwner) { resource ->
      when {
        resource.isLoading -> binding.loadingState.visibility = View.VISIBLE
        resource.isSuccess -> {
          binding.loadingState.visibility = View.GONE
        }
        resource.isError -> {
          binding.loadingState.visibility = View.GONE
          showError2(getString(R.string.general_error_message))
        }
      }
    }

    // Navigates by action id to the add-card destination.
    binding.addNewCardButton.setOnClickListener(
      Navigation.createNavigateOnClickListener(R.id.actionAddNewCardFragment)
    )
  }
}
