/*
 * Lets the user pick a business unit with a balance, driven by a BillingPaymentViewModel scoped to
 * the host activity. onViewCreated builds the adapter and registers the view model as its
 * listener. It then observes the business unit state, which toggles the loading overlay and fills
 * the list, and the selected index, which marks the chosen row. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectBusinessUnitBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.features.billing.model.BusinessUnitBalance
import com.draveno.patientportal.features.billing.viewmodels.BillingPaymentViewModel

class SelectBusinessUnitFragment : Hilt_SelectBusinessUnitFragment() {
  private var binding: SelectBusinessUnitBinding? = null
  /**
   * Throws when read outside that window, so only use it while the view exists.
   */
  private val requireBinding: SelectBusinessUnitBinding get() = this.binding!!

  /**
   * Every fragment in the same activity receives this instance, so a selection made here is
   * visible to them.
   */
  private val viewModel: BillingPaymentViewModel by activityViewModels()

  private lateinit var businessUnitsAdapter: BusinessUnitsAdapter

  private fun setupRecyclerView() {
    // Starts empty; rows arrive through setData once the business unit state succeeds.
    businessUnitsAdapter = BusinessUnitsAdapter(listOf()).apply {
      addListener(viewModel)
    }
    requireBinding.businessUnitsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    requireBinding.businessUnitsRecyclerView.adapter = businessUnitsAdapter
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this.binding = SelectBusinessUnitBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    // Dropped so the fragment does not keep the destroyed view hierarchy; requireBinding throws
    // after this.
    this.binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()

    viewModel.businessUnitsState_.observe(this.viewLifecycleOwner) { response ->
      when {
        response.isLoading -> {
          requireBinding.loadingContainerBinding.rootView.visibility = View.VISIBLE
        }
        response.isSuccess -> {
          (response.data as List<BusinessUnitBalance>?)?.let {
            if (it.isNotEmpty()) {
              businessUnitsAdapter.setData(it)
            } else {
              // An empty list leaves the adapter empty and shows the no-balance message in the
              // header instead.
              requireBinding.selectBusinessUnitHeaderText.text =
                getString(R.string.msg_no_balance)
            }
          }
          requireBinding.loadingContainerBinding.rootView.visibility = View.GONE
        }
        response.isError -> {
          requireBinding.loadingContainerBinding.rootView.visibility = View.GONE
          showError2(getString(R.string.general_error_message))
        }
      }
    }

    // Reapplies the latest selected index to the adapter each time the view model publishes one.
    viewModel.selectedIndexState_.observe(this.viewLifecycleOwner) {
      businessUnitsAdapter.setSelectedPosition(it)
    }
  }
}
