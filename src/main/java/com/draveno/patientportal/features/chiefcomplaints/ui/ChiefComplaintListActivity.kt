/*
 * Shows a searchable list of chief complaints for a to-do task passed in the launch intent, and
 * lets the user pick one before moving on to HPI questions. The list view model supplies complaint
 * data as resources that switch between loading, success and error views, and it holds the current
 * selection, which drives the adapter highlight and the Next button. Search text is trimmed and
 * only queries of two or more characters are sent as filters. Leaving through Cancel or Back shows
 * a dialog whose choices either finish directly or cancel the task first.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChiefComplaintListBinding
import com.draveno.patientportal.ActivityHelper
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.setSingleTapClickListener
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaint
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintListViewModel
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.ChiefComplaintTaskCompleteViewModel
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity
import dialogs.NotNowDialogs

class ChiefComplaintListActivity : ChiefComplaintListBase() {

    private lateinit var binding: ChiefComplaintListBinding
    private val chiefComplaintViewModel: ChiefComplaintListViewModel by viewModels()
    private val taskCompleteViewModel:ChiefComplaintTaskCompleteViewModel by viewModels()
    private lateinit var chiefComplaintsAdapter:ChiefComplaintAdapter

    /**
     * Defaults to true when the launcher did not put the extra, so the completion page is shown on
     * exit unless the caller passed false.
     */
    private val partOfOnlineCheckIn by lazy { intent.getBooleanExtra("IsPartOfOnlineCheckIn", true) }
    /**
     * Lazy, so a missing task only throws when first read, which happens in onCreate when the task
     * is handed to the view model.
     */
    private val ccHpiTask by lazy { intent.getParcelableExtra<ToDoTask>("CC_HPI_TASK")?: throw IllegalArgumentException("ccHpi Task field is mandatory") }

    private val ccNextButton by lazy { findViewById<Button>(R.id.ccNextButton) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChiefComplaintListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chiefComplaintsAdapter = ChiefComplaintAdapter(
            onClick = { complaint ->
                selectComplaint(complaint)},
            onFetchNextPage = {
                performSearch()
            }
        )

        findViewById<RecyclerView>(R.id.chiefComplaintRecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = chiefComplaintsAdapter
        }

        chiefComplaintViewModel.ccHpiTask = ccHpiTask

        // Loading hides the error text; success hides the spinner and reuses the error view for
        // the empty-result message; error clears the list so no rows remain next to the message.
        chiefComplaintViewModel.loadChiefComplaints().observe(this) { resource ->
            when {
                resource.isLoading -> showLoading()
                resource.isSuccess -> {
                    binding.loadingStateCC.visibility = View.GONE
                    // An empty list still reaches submitList below, so the adapter ends up empty
                    // rather than keeping older rows.
                    if (resource.data!!.isEmpty()) {
                        binding.errorMessageCC.setText(R.string.cc_msg_search_empty_result)
                        binding.errorMessageCC.visibility = View.VISIBLE
                    }
                    chiefComplaintsAdapter.submitList(resource.data)
                }
                resource.isError ->{
                    chiefComplaintsAdapter.submitList(null)
                    binding.loadingStateCC.visibility = View.GONE
                    binding.errorMessageCC.visibility = View.VISIBLE
                }
            }
        }

        findViewById<Button>(R.id.ccCancelButton).setOnClickListener {
            ActivityHelper.hideKeyboard(this)
            NotNowDialogs.showNotNowDialog(this, positiveFun = { completeAndFinish() }, negativeFun = { cancelCcHpiTask() } )
        }

        // Stays disabled until the selection LiveData emits a non-null complaint.
        ccNextButton.isEnabled = false
        chiefComplaintViewModel.selectedComplaintLiveData.observe(this) {
            complaint -> chiefComplaintsAdapter.setSelectedComplaint(complaint)
            ccNextButton.isEnabled = complaint != null
        }

        ccNextButton.setSingleTapClickListener{
            // With no selection, or a selection whose mainId is null, the tap does nothing.
            chiefComplaintViewModel.selectedComplaintLiveData.value?.mainId?.let {
                mainId -> HpiQuestionsActivity.start(this@ChiefComplaintListActivity, mainId, ccHpiTask.id) }
        }


        binding.searchInputField.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                 val text = s?.toString()?.trim()
                 filterComplaints(text)
            }
        }

        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only when both the request code and the result code match these values; any
        // other result leaves the list open.
        if(requestCode == 16 && resultCode == 2) {
            finish()
        }
    }

    private fun selectComplaint(chiefComplaint: ChiefComplaint?) {
        chiefComplaintViewModel
            .selectComplaint(chiefComplaint)
    }

    override fun onBackPressed() {
        NotNowDialogs.showNotNowDialog(this, positiveFun =  { completeAndFinish() } , negativeFun =   { cancelCcHpiTask() })
    }

    private fun cancelCcHpiTask() {
        taskCompleteViewModel.cancelTask(ccHpiTask.id)
        val cancelStatus=taskCompleteViewModel.cancelTaskStatus
        // Success and error both end in completeAndFinish, so a failed cancel call does not keep
        // the user on this screen; loading just waits.
        cancelStatus.observe(this){
            when {
                it.isLoading -> Unit
                it.isSuccess -> completeAndFinish()
                it.isError -> completeAndFinish()
            }
        }
    }

    private fun completeAndFinish() {
        // The completion page is started before finish, so it opens on top of the stack this
        // activity leaves.
        if (isPartOfOnlineCheckIn()) {
            OnlineCheckInCompletionPageActivity.start(this)
        }
        finish()
    }

    fun isPartOfOnlineCheckIn() = partOfOnlineCheckIn

    private fun performSearch() {
        val query = binding.searchInputField.text?.toString()?.trim()
        // A trimmed query of two or more characters, such as "ab", is passed to refresh; a shorter
        // one, such as "a", makes refresh run with no query.
        if (!query.isNullOrEmpty() && query.length >= 2) {
            chiefComplaintViewModel.refresh(query)
        } else {
            chiefComplaintViewModel.refresh()
        }
    }

    private fun showLoading() {
        binding.errorMessageCC.visibility = View.GONE
        binding.loadingStateCC.visibility = View.VISIBLE
    }

    private fun filterComplaints(searchText: String?) {

        // After trimming, one character does nothing, so "  a " keeps the current list; empty text
        // reloads the unfiltered list and "ab" or longer loads a filtered one.
        if (searchText == null) return
         if (searchText.length >= 2) {
             chiefComplaintViewModel.loadChiefComplaints(searchText)
         }
         else if (searchText.isEmpty()){
             chiefComplaintViewModel.loadChiefComplaints()
         }
    }

    companion object LAUNCHER{
        /**
         * The extra keys written here must match the ones read by the lazy properties above, or
         * the task lookup throws and the check-in flag falls back to true.
         */
        fun start(context: Context, ccHpiTask: ToDoTask, partOfOnlineCheckIn: Boolean) {
            val intent = Intent(context,ChiefComplaintListActivity::class.java)
            intent.putExtra("CC_HPI_TASK", ccHpiTask)
            intent.putExtra("IsPartOfOnlineCheckIn", partOfOnlineCheckIn)
            context.startActivity(intent)
        }
    }
}
