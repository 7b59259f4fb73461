/*
 * Shows the patient's clipboard items in a list with sticky headers, asks through a yes/no radio
 * pair whether the info is up to date, and opens CaseReviewActivity when Next passes validation.
 * onCreate binds views, disables Next, restores the radio choice, requests patient info from
 * ClipboardViewModel and then observes its LiveData. Next stays disabled until a successful load
 * yields a firm user and the list is built.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.telehealth.ClipboardAdapter
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.features.telehealth.viewmodels.ClipboardViewModel
import app.binding.ClipboardBinding

class ClipboardActivity : BaseClipboardActivity(), RecyclerListAdapterListener {

    private val viewModel: ClipboardViewModel by viewModels()

    /**
     * Null until a radio choice is made or restored; true means radio_yes, which hides
     * editClipboard and skips its check.
     */
    private var infoUpToDate: Boolean? = null
    private var nextButton: Button? = null
    private lateinit var binding: ClipboardBinding

    private var adapter: ClipboardAdapter? = null
    /**
     * Starts as an empty XmlFirmUser and is replaced by the first xmlFirmUser entry on each
     * successful load.
     */
    private var firmUser = XmlFirmUser()

    private fun setupRecyclerView() {
        val clipboardItems = viewModel.clipboardItems
        val recyclerView: RecyclerView = findViewById(R.id.list)
        adapter = ClipboardAdapter(clipboardItems)
        adapter?.addListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        adapter?.stickyHeaderDecoration?.let { recyclerView.addItemDecoration(it) }

        // Next is enabled only here, after data has arrived, undoing the disable done in
        // setupNextButton.
        setNextEnabled(true)
    }

    private fun setNextEnabled(enable: Boolean) {
        nextButton?.isEnabled = enable
    }

    private fun findNextButton() {
        nextButton =  findViewById(R.id.next_button)
    }

    // Observe ViewModel LiveData
    private fun observeData() {
        viewModel.getLiveData().observe(this, Observer { resource ->
            when {
                resource.isLoading -> {
                    // Show loading
                    binding.progress.visibility = View.VISIBLE
                }
                resource.isSuccess -> {
                    // Hide loading
                    binding.progress.visibility = View.GONE
                    val m2Data = resource.data as XmlM2?
                    val firmUser = m2Data?.xmlFirmUser?.get(0)
                    firmUser?.let {
                        this.setFirmUser(it)
                        setupRecyclerView()
                    }
                }
                resource.isError -> {
                    //Hide loading
                    binding.progress.visibility = View.GONE
                    // A Snackbar appears only when the error carries a message; otherwise the
                    // progress bar just hides.
                    resource.error?.message?.let {
                        val snackbar = Snackbar.make(binding.progress, it, Snackbar.LENGTH_LONG)
                        snackbar.show()
                    }
                }
            }
        })
    }

    private fun navigateToCaseReview() {
        // Copying the incoming intent carries its extras on to CaseReviewActivity, with only the
        // target component replaced.
        val intent: Intent = Intent(getIntent())
                .setComponent(ComponentName(this, CaseReviewActivity::class.java))
        resultLauncher.launch(intent)
    }

    private fun setupNextButton() {
        nextButton?.setOnClickListener {
            validateAndProceed()
        }
        setNextEnabled(false)
    }

    private fun validateAndProceed() {
        //No need to go to edit box if selected
        if (infoUpToDate != true) {
            // The trim predicate strips spaces and control characters at both ends, so an entry
            // like "   " becomes empty and fails.
            val value = binding.editClipboard.text.toString().trim { it <= ' ' }

            if (value.isEmpty()) {
                binding.editClipboard.requestFocus()
                val error = getString(R.string.field_required_error)
                binding.editClipboard.error = error
                return
            }
        }
        navigateToCaseReview()
    }

    fun setFirmUser(firmUser: XmlFirmUser) {
        this.firmUser = firmUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ClipboardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        findNextButton()
        setupNextButton()

        setupToolbar(R.string.activity_title_clipboard, false)

        // Restore the state if available
        if (savedInstanceState != null) {
            // getBoolean returns false when the key is missing, and onSaveInstanceState writes it
            // only when infoUpToDate was non-null, so a bundle saved before any choice restores
            // false, not null.
            infoUpToDate = savedInstanceState.getBoolean("infoUpToDate")
        }

        if (infoUpToDate == true) {
            binding.editClipboard.visibility = View.GONE
            // performClick checks the matching radio button as a tap would, so one option starts
            // selected.
            findViewById<View>(R.id.radio_yes).performClick()
        } else {
            findViewById<View>(R.id.radio_no).performClick()
        }

        // Load the patient info when a patient with an encrypted id is available
        if (securityChecker.isLoggedIn() && securityChecker.myInfo != null) {
            val patient = securityChecker.myInfo
            if (patient?.encryptedId != null) {
                viewModel.getPatientInfo()
            }
        }

        // Observe the LiveData for UI updates
        observeData()
    }

    fun onRadioButtonClicked(view: View) {
        // Is the button now checked?
        if ((view as RadioButton).isChecked) {
            // Check which radio button was clicked
            val onRadioButtonClicked: Boolean = (view.getId() == R.id.radio_yes)
            // True only for radio_yes; any other checked radio button passed here sets it false.
            infoUpToDate = onRadioButtonClicked
            // Hide edit box if the info is up to date
            if (infoUpToDate!!) {
                binding.editClipboard.visibility = View.GONE
            } else {
                binding.editClipboard.visibility = View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the current state
        infoUpToDate?.let {
            outState.putBoolean("infoUpToDate", it)
        }
    }
}
