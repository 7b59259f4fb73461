/*
 * Shows a searchable list of telehealth complaints and, when one is picked, records it as the
 * visit's chief complaint and opens the body picker. onCreate requests HPIs for the primary
 * physician's pid, then registers the observer and builds the list adapter. Each successful load
 * pushes the HPI's complaints into the adapter, and errors show a snackbar. The search menu
 * filters that adapter. A pick edits the XmlM2 read from the "xml_m2" extra and launches
 * BodyPickerActivity with a copy of this activity's intent.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import app.binding.ComplaintBinding
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.telehealth.ComplaintAdapter
import com.draveno.patientportal.core.model.xml.hpi.Complaint
import com.draveno.patientportal.core.model.xml.hpi.Hpi
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaint
import com.draveno.patientportal.core.model.xml.m2.XmlChiefComplaints
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.PrimaryPhysicianUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.telehealth.viewmodels.ComplaintViewModel

class ComplaintActivity : BaseComplaintActivity() {
    private lateinit var binding: ComplaintBinding
    private val viewModel by viewModels<ComplaintViewModel>()
    /**
     * Built once in setupList, and null only if complaints is null at that moment.
     */
    var adapter: ComplaintAdapter? = null
        private set
    /**
     * Starts as an empty list and is replaced by each successful load, which may set it to null
     * when the HPI or its complaint list is null.
     */
    var complaints: List<Complaint>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(R.string.activity_title_complaint, false)

        // Without a logged-in user and user info nothing is requested, so the list stays empty and
        // no progress is shown.
        if (securityChecker.isLoggedIn() && securityChecker.getMyInfo() != null) {
            val pid = PrimaryPhysicianUtils.getPrimaryPhysicianPid(intent.getSerializableExtra("xml_m2") as XmlM2)
            viewModel.getTelemedicineHpis(pid)
        }

        // LiveData delivers values only once the activity is at least started, so setupList has
        // created the adapter before the first callback runs.
        observeData()
        setupList()
    }

    private fun observeData() {
        viewModel.getLiveData().observe(this) { resource: Resource<*> ->
            when {
                resource.isLoading -> binding.progress.visibility = View.VISIBLE
                resource.isSuccess -> {
                    binding.progress.visibility = View.GONE
                    // A null HPI leaves complaints null and the adapter's current rows unchanged.
                    val hpi = resource.data as Hpi?
                    this.complaints = hpi?.complaint
                    this.complaints?.let {
                            adapter?.setNewData(it)
                    }
                }
                resource.isError -> {
                    binding.progress.visibility = View.GONE
                    // An error without a message only hides the progress bar.
                    resource.error?.message?.let {
                        Snackbar.make(binding.progress, it, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun setupList() {
        // Because complaints starts empty, this normally creates an adapter with no rows that
        // later loads fill.
        adapter = complaints?.let { ComplaintAdapter(this, it) }
        binding.listView.adapter = adapter
        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onItemClick(parent, view, position, id)
            }
    }

    private fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // If no item is found, nothing is recorded, but the body picker is still launched with
        // null photo instructions.
        val item = adapter?.getItem(position)
        item?.let {
            addComplaintToVisit(it)
        }
        // Intent(intent) keeps every extra of the incoming intent, including "xml_m2", and only
        // the target component changes.
        resultLauncher.launch(
            Intent(intent).setComponent(
                ComponentName(this, BodyPickerActivity::class.java))
                .putExtra("photo_instructions", item?.photoInstructions)
        )
    }

    // Replaces the visit's chief complaints with the selected complaint.
    private fun addComplaintToVisit(item: Complaint) {
        val complaint = XmlChiefComplaint()
        // The telemedicine title is used both as the name and as the override title.
        complaint.name = item.telemedicineTitle
        complaint.bodyDetailLevel = item.bodyPickerDefaultDetailLevel
        complaint.overrideTitle = item.telemedicineTitle
        complaint.hpiMainPkId = item.id
        val xmlM2 = intent.getSerializableExtra("xml_m2") as XmlM2
        // Only the first firm user's first visit is changed.
        val visit = xmlM2.xmlFirmUser[0].xmlVisits.xmlVisit[0]
        // A new list discards earlier selections, so the visit always ends with exactly one chief
        // complaint.
        visit.xmlChiefComplaints = XmlChiefComplaints().apply {
            xmlChiefComplaint = ArrayList()
        }
        visit.xmlChiefComplaints.xmlChiefComplaint.add(complaint)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchView: SearchView? = menu.findItem(R.id.action_search).actionView as SearchView?
        searchView?.setQueryHint(getString(R.string.complaint_search_hint))

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behavior.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filtering is skipped while no complaints are loaded. Every text change is still
                // reported as handled.
                if (!complaints.isNullOrEmpty()) {
                    adapter?.filter?.filter(newText)
                }
                return true
            }
        })

        return true
    }
}
