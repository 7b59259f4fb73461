/*
 * Shows a list of providers loaded through ProviderViewModel, lets the user filter it from a
 * search action, and runs a pre-check when a provider is tapped. onCreate requests the staff list
 * only when the user is logged in, then registers the observers and builds the list. The staff
 * observer feeds the adapter. The pre-check observer either opens ConsentActivity with a payload
 * built from the selected staff, or shows a dialog that closes the screen. selectedStaff is shared
 * between the click listener and that observer, so the payload always uses the item tapped last.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import app.binding.ProviderBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.telehealth.viewholder.ProviderAdapter
import com.draveno.patientportal.core.model.json.staff.Staff
import com.draveno.patientportal.core.model.json.staff.StaffDTO
import com.draveno.patientportal.core.model.json.visit.PreCheck
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.telehealth.viewmodels.ProviderViewModel

class ProviderActivity : InjectableProviderActivity() {


    private val viewModel: ProviderViewModel by viewModels()

    private lateinit var binding: ProviderBinding

    var adapter: ProviderAdapter? = null
        private set
    /**
     * Starts as an empty list so setupList can create the adapter before data arrives. The success
     * observer later swaps in the DTO's list, which may be null.
     */
    var providers: MutableList<Staff>? = ArrayList()
    /**
     * Written on each list tap and read only when a pre-check succeeds, to build the consent
     * payload.
     */
    private var selectedStaff: Staff? = null

    private fun observeData() {
        viewModel.staffResult.observe(this,
            Observer { resource: Resource<StaffDTO> ->
                if (resource.isLoading) {
                    // Show progress bar
                    binding.progressBar.visibility = View.VISIBLE
                } else if (resource.isSuccess) {

                    // Hide progress bar
                    binding.progressBar.visibility = View.GONE

                    providers = resource.data?.staffs
                    // A null staff list leaves the adapter's existing data in place and skips the
                    // empty-state check below.
                    providers?.let { adapter?.setNewData(it) }
                    // Only a non-null, empty list shows the empty-state text.
                    if (providers?.isEmpty() == true) {
                        binding.emptyTextView.visibility = View.VISIBLE
                    }
                } else if (resource.isError) {
                    // Handle error
                    binding.progressBar.visibility = View.GONE
                    // An error with no message shows no snackbar; it only hides the progress bar.
                    resource.error?.message?.let {
                        showErrorSnackbar(binding.listView, it, -1, R.color.modmed_red_200)
                    }
                }
            })

        viewModel.preCheckResult.observe(this, Observer { resource: Resource<PreCheck> ->
            when {

                resource.isLoading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                resource.isSuccess -> {
                    binding.progressBar.visibility = View.GONE

                    if (resource.data?.telemedicineAllowed == true) {
                        // The xml_m2 extra is null if no staff was selected. The PreCheck itself
                        // is passed along as pre_check.
                        resultLauncher.launch(
                            Intent(this, ConsentActivity::class.java)
                                .putExtra("xml_m2", selectedStaff?.let { viewModel.buildXmlPayload(it) })
                                .putExtra("pre_check", resource.data)
                        )
                    } else {
                        // Show error dialog
                        showSimpleDialog(
                            getString(android.R.string.dialog_alert_title),
                            getString(R.string.error_new_patient), getString(android.R.string.ok)
                        ) { _: DialogInterface?, _: Int ->
                            setResult(RESULT_OK)
                            // When telemedicine is not allowed, the caller still receives
                            // RESULT_OK before the screen closes.
                            finish()
                        }
                    }
                }

                resource.isError -> {
                    binding.progressBar.visibility = View.GONE
                    showErrorSnackbar(
                        binding.listView,
                        getString(R.string.general_error_message),
                        0,
                        R.color.modmed_red_200
                    )
                }
            }
        })
    }


    private fun setupList() {
        // The adapter wraps the initial empty list. Later results reach it through setNewData
        // rather than through a new adapter.
        adapter = providers?.let { ProviderAdapter(this, it) }
        binding.listView.adapter = adapter
        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                selectedStaff = adapter?.getItem(position)

                // Shown at once, before the view model emits its loading state for the pre-check.
                binding.progressBar.visibility = View.VISIBLE
                // A null staff or null id becomes the string "null" through toString() and is sent
                // as the id.
                viewModel.preCheck(selectedStaff?.id.toString())

            }
    }

    /**
     * [onCreate] override of super activity onCreate lifecycle method
     *
     * @param savedInstanceState [Bundle] for a saved state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(R.string.activity_title_providers, false)
        // When not logged in, no request is made, but the observers and the list are still set up,
        // so the list stays empty.
        if (securityChecker.isLoggedIn()) {
            viewModel.getStaffMembers()
        }
        // Registered after the request is started; LiveData hands the latest value to a new
        // observer, so an early result still reaches it.
        observeData()
        setupList()
    }

    /**
     * [onCreateOptionsMenu] creates the search options menu.
     *
     * @param menu [Menu]
     * @return [Boolean]
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        (menu.findItem(R.id.action_search)
            .actionView as SearchView?)?.queryHint = getString(R.string.provider_search_hint)
        (menu.findItem(R.id.action_search).actionView as SearchView?)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                /**
                 * [onQueryTextSubmit]
                 *
                 * @param query [String]
                 * @return [Boolean]
                 */
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false
                }

                /**
                 * [onQueryTextChange]
                 *
                 * @param newText [String]
                 * @return [Boolean]
                 */
                override fun onQueryTextChange(newText: String): Boolean {
                    // Filtering runs only once a non-empty list has loaded; the change is reported
                    // as handled either way.
                    if (providers != null && providers?.isNotEmpty() == true) {
                        adapter?.filter?.filter(newText)
                    }

                    return true
                }
            })
        return true
    }
}
