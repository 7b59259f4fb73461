/*
 * Shows the sent-message list. The view model's LiveData drives the loading, error and empty
 * states through superclass helpers, and rows go to an EmailListAdapter. That adapter is created
 * in configureRecyclerView, so this must run before the first successful result arrives, or the
 * lateinit field throws. Tapping a row opens MessageDetailActivity, and reaching the last row asks
 * the view model for more.
 */
package com.draveno.patientportal.features.mailNew.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.mail.messages.messagedetail.MessageDetailActivity
import com.draveno.patientportal.features.mailNew.model.EmailUIDataContainer
import com.draveno.patientportal.features.mailNew.viewModels.SentViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment to display Sent messages list
 */
@AndroidEntryPoint
class SentFragment : Hilt_SentFragment() {

    private val viewModel: SentViewModel by viewModels()
    private lateinit var adapter: EmailListAdapter

    override fun getEmptyIconRes(): Int = R.drawable.empty_mailbox

    override fun getHeaderText(): String = getString(R.string.empty_messages)

    override fun loadData() {
        viewModel.refresh()
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        adapter = EmailListAdapter(
            onClick = { email, _ -> openMessageDetail(email) },
            onFetchNextPage = { viewModel.loadMore() }
        )
        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load sent messages list
        val sentMessagesLiveData = viewModel.loadSentMessagesList()
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Loading is checked before success and error, and a result with none of these flags set
        // changes nothing.
        sentMessagesLiveData.observe(viewLifecycleOwner, {
            when {
                it.isLoading -> {
                    setLoading(true)
                }

                it.isSuccess -> {
                    setLoading(false)
                    // A successful result with null data leaves both the list and the empty state
                    // as they were.
                    it.data?.let { list ->
                        adapter.submitList(list)
                        adapter.notifyDataSetChanged()
                        setEmptyState(list.isEmpty())
                    }
                }

                it.isError -> {
                    setLoading(false)
                    showError2(getString(R.string.general_error_message))
                }
            }
        })
    }

    private fun openMessageDetail(email: EmailUIDataContainer){
        val extras = Bundle()
        // The detail screen gets only the message projection, under the key "extra_message". The
        // clicked row's position is dropped.
        extras.putParcelable("extra_message", email.messageProjection)
        val messageIntent = Intent(requireContext(), MessageDetailActivity::class.java)
            .putExtras(extras)
        startActivity(messageIntent)
    }
}
