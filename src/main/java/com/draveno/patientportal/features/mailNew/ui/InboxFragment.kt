/*
 * Shows the inbox list by filling the base fragment's hooks for the empty state, list setup and
 * reloads. It observes the view model's inbox source to toggle loading, submit rows and mark an
 * empty or failed load. The adapter is lateinit, so configureRecyclerView must run before the
 * observer or onResume touch it. Opening a message marks it read in place and remembers its row,
 * and onResume redraws that row on return.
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
import com.draveno.patientportal.features.mailNew.viewModels.InboxViewModel
import dagger.hilt.android.AndroidEntryPoint
import interaction.InteractionHandler

@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment() {

	private val inboxViewModel: InboxViewModel by viewModels()

	private lateinit var adapter: EmailListAdapter
	/**
	 * Row index of the message opened last, or null when no row is waiting to be redrawn.
	 */
	private var selectedPosition: Int? = null

	override fun getEmptyTextResId(): Int = R.string.new_message

	override fun getEmptyActionListener(): View.OnClickListener {
		return View.OnClickListener {
			InteractionHandler().start(requireActivity())
		}
	}

	override fun getEmptyIconRes(): Int {
		return R.drawable.empty_mailbox
	}
	
	override fun getHeaderText(): String {
		return getString(R.string.empty_messages)
	}

	override fun loadData() {
		// New results arrive through the observer set up in onViewCreated, not from this call.
		inboxViewModel.refresh()
	}

	override fun configureRecyclerView(recyclerView: RecyclerView) {
		adapter = EmailListAdapter(
			onClick = { email, position -> openMessage(email, position) },
			onFetchNextPage = { inboxViewModel.loadMore() }
		)
		recyclerView.adapter = adapter
	}

	override fun onResume() {
		super.onResume()
		// Redraw the row of the message opened last so its read state is shown
		selectedPosition?.let { position ->
			adapter.notifyItemChanged(position)
			selectedPosition = null
		}
	}

	private fun openMessage(email: EmailUIDataContainer, position: Int) {
		selectedPosition = position
		// The read flag is set on the shared projection object, so this row's isMessageRead gives
		// true when onResume redraws it.
		email.messageProjection?.currentRecipientFlags?.isMessageRead = true
		val bundle = Bundle().apply {
			// For a row with a null projection, the detail screen gets a null extra.
			putParcelable("extra_message", email.messageProjection)
		}
		val intent = Intent(requireContext(), MessageDetailActivity::class.java)
			.putExtras(bundle)
		startActivity(intent)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Only the first matching state applies. A success with null data stops loading but leaves
		// the rows and empty state unchanged, and an error keeps the current rows.
		inboxViewModel.loadInboxMessagesList().observe(viewLifecycleOwner) { resource ->
			when {
				resource.isLoading -> setLoading(true)
				resource.isSuccess -> {
					setLoading(false)
					resource.data?.let { messages ->
						adapter.submitList(messages)
						adapter.notifyDataSetChanged()
						setEmptyState(messages.isEmpty())
					}
				}
				resource.isError -> {
					setLoading(false)
					showError2(getString(R.string.general_error_message))
				}
			}
		}
	}
}
