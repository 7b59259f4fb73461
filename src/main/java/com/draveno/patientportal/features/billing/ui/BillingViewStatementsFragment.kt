/*
 * Shows the user's billing statements in a RecyclerView, fed by the LiveData from
 * StatementsViewModel, and switches the loading and error containers to match each state it emits.
 * onCreateView inflates the binding, and onViewCreated then builds the adapter before it starts
 * observing. The adapter reports taps back through this fragment as its listener. A tapped
 * statement is passed to the details screen in a bundle, and a selected position is forwarded to
 * the view model.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BillingStatementsBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.features.billing.model.BillingStatement
import com.draveno.patientportal.features.billing.viewmodels.StatementsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BillingViewStatementsFragment : Hilt_BillingViewStatementsFragment(), BillingStatementAdapterListener {
    private val viewModel: StatementsViewModel by viewModels()

    private var binding: BillingStatementsBinding? = null
    /**
     * Throws if read before onCreateView assigns binding or after it is cleared.
     */
    private val requireBinding get() = binding!!
    private lateinit var billingStatementsAdapter: StatementsAdapter

    private fun setupRecyclerView() {
        // Starts empty and is filled only by setData when a successful, non-empty result arrives.
        billingStatementsAdapter = StatementsAdapter(emptyList())
        val layoutManager = LinearLayoutManager(requireContext())
        requireBinding.billingStatementsList.layoutManager = layoutManager
        requireBinding.billingStatementsList.adapter = billingStatementsAdapter
        // Without this registration, taps in the list never reach onStatementSelected or
        // onStatementPositionSelected.
        billingStatementsAdapter.addListener(this)
    }

    override fun onStatementSelected(data: BillingStatement) {
        val args = bundleOf(
            "billingStatement" to data
        )
        NavHostFragment.findNavController(this).navigate(R.id.actionBillingtoViewBillingStatementDetailsFragment, args)
    }

    override fun onStatementPositionSelected(position: Int) {
        viewModel.onBindPosition(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BillingStatementsBinding.inflate(inflater, container, false)
        return requireBinding.rootContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observing, because the observer calls setData on the lateinit adapter.
        setupRecyclerView()

        viewModel.getStatementsLiveData().observe(viewLifecycleOwner) {
            // The first true flag wins, checked as loading, then success, then error; if none is
            // set, the views stay as they are.
            when {
                it.isLoading -> {
                    requireBinding.errorContainer.visibility = View.GONE
                    requireBinding.loadingContainer.visibility = View.VISIBLE
                }
                it.isSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = it.data as List<BillingStatement>? ?: return@observe
                    requireBinding.loadingContainer.visibility = View.GONE
                    // An empty list shows the no-statements text in the error container, and the
                    // adapter keeps whatever rows it held before.
                    if (list.isNullOrEmpty()) {
                        requireBinding.errorContainer.visibility = View.VISIBLE
                        requireBinding.errorLayout.statementsLabel.text = getString(
                            R.string.no_billing_statements
                        )
                    } else {
                        requireBinding.errorContainer.visibility = View.GONE
                        // Update the dataset within the adapter
                        billingStatementsAdapter.setData(list)
                    }
                }
                // The adapter is left untouched, so earlier rows stay behind the error message.
                it.isError -> {
                    requireBinding.errorContainer.visibility = View.VISIBLE
                    requireBinding.loadingContainer.visibility = View.GONE
                    requireBinding.errorLayout.statementsLabel.text = getString(
                        R.string.general_error_message
                    )
                }
            }
        }
    }
}
