/*
 * Shows the sent CCDA messages as a paged list and opens one in a separate activity on tap. A
 * LiveData from the view model drives the screen: loading turns on the progress state, success
 * fills the adapter and sets the empty state, and error shows a generic message. loadData asks for
 * a refresh, and reaching the end of the list asks for the next page.
 */
package com.draveno.patientportal.features.mailNew.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.ccdadocuments.CCDAMailActivity
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer
import com.draveno.patientportal.features.mailNew.viewModels.SentCCDAViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SentCCDAFragment : Hilt_SentCCDAFragment() {

    private val viewModel by viewModels<SentCCDAViewModel>()
    /**
     * Assigned in configureRecyclerView, which must run before the observer delivers a success, or
     * accessing it throws.
     */
    private lateinit var adapter: EmailListAdapter

    override fun getHeaderText() = getString(R.string.you_have_no_ccda)
    override fun getEmptyIconRes() = R.drawable.empty_mailbox

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        adapter = EmailListAdapter(
            onClick = { item, _ -> openCcda(item) },
            onFetchNextPage = { viewModel.loadMore() }
        )
        recyclerView.adapter = adapter
    }

    override fun loadData() {
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadSentCCDAMessagesList().observe(viewLifecycleOwner) { resource ->
            when {
                resource.isLoading -> setLoading(true)
                resource.isSuccess -> {
                    setLoading(false)
                    // Null data on success leaves the current list and empty state unchanged.
                    resource.data?.let { items ->
                        adapter.submitList(items)
                        adapter.notifyDataSetChanged()
                        setEmptyState(items.isEmpty())
                    }
                }
                resource.isError -> {
                    setLoading(false)
                    showError2(getString(R.string.general_error_message))
                }
            }
        }
    }

    private fun openCcda(item: EmailUIDataContainer) {
        // A null result makes the tap do nothing.
        val initialData = viewModel.buildInitialData(item.ccdaMessage) ?: return
        startActivity(Intent(activity, CCDAMailActivity::class.java).apply {
            // The receiving activity must read the data under this same key.
            putExtras(Bundle().apply { putParcelable("ccdaInitialData", initialData) })
        })
    }

}
