/*
 * Shows telehealth consent text loaded through ConsentViewModel and lets the user agree or cancel.
 * onCreate sets up the buttons and toolbar according to the "read_only" extra, then requests
 * either the general consent or one for the primary physician taken from an "xml_m2" extra. It
 * then observes the view model's LiveData to switch between the progress bar, the consent text and
 * an error snackbar. Agreeing forwards this screen's intent extras to the next screen, which is
 * picked from a "pre_check" extra.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import app.binding.ConsentBinding
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.json.visit.PreCheck
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.core.utils.PrimaryPhysicianUtils
import com.draveno.patientportal.features.telehealth.viewmodels.ConsentViewModel

class ConsentActivity : InjectableConsentActivity() {

    private lateinit var binding: ConsentBinding

    private lateinit var nextButton: Button
    private lateinit var prevButton: Button

    /**
     * The delegate is kept as a field, and viewModel is resolved through it on first access.
     */
    private val viewModelDelegate = viewModels<ConsentViewModel>()
    private val viewModel by viewModelDelegate

    private fun observeData() {
        viewModel.getLiveData().observe(this) {
            if (it.isLoading) {
                binding.progress.progressBar.visibility = View.VISIBLE
            } else if (it.isSuccess) {
                binding.progress.progressBar.visibility = View.GONE
                binding.mainLayout.visibility = View.VISIBLE
                // A null data value leaves the text view empty.
                binding.consentText.text = it.data?.string()
            } else if (it.isError) {
                binding.progress.progressBar.visibility = View.GONE
                // An error with no message shows nothing, and the main layout stays hidden.
                it.error?.message?.let { message ->
                    Snackbar.make(findViewById(R.id.progress), message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isReadOnly = intent.getBooleanExtra("read_only", false)

        nextButton = findViewById(R.id.next_button)
        prevButton = findViewById(R.id.prev_button)

        // This must run after both findViewById calls, because setupButtons uses the lateinit
        // button fields.
        setupButtons()

        if (isReadOnly) {
            nextButton.visibility = View.GONE
            val consentSubtitle = findViewById<TextView>(R.id.consent_subtitle)
            consentSubtitle.visibility = View.GONE
            setupToolbar(R.string.activity_title_consent, true)
            prevButton.visibility = View.GONE
        } else {
            setupToolbar(R.string.activity_title_consent, false)
        }

        // The as? cast gives null when the extra is missing or has another type, which falls back
        // to the general consent.
        val xmlM2 = intent.getSerializableExtra("xml_m2") as? XmlM2
        if (xmlM2 == null) {
            viewModel.getConsent()
        } else {
            val staffId = PrimaryPhysicianUtils.getPrimaryPhysicianPid(xmlM2)
            viewModel.getConsentForProvider(staffId)

        }
        // LiveData delivers its latest value once the observer becomes active, so registering
        // after the request still shows the result.
        observeData()
    }

    private fun setupButtons() {
        nextButton.setText(R.string.button_agree)
        nextButton.setOnClickListener(::onNextClicked)
        prevButton.setText(android.R.string.cancel)
        prevButton.setOnClickListener(::onPrevClicked)
    }

    private fun onNextClicked(view: View) {
        val preCheck: PreCheck? = intent.getParcelableExtra("pre_check")
        // Example: 2 diagnoses and 0 procedures sum to 2, which is above 0, so PastVisitsActivity
        // opens. A null preCheck counts as 0, so ComplaintActivity opens.
        val hasPriorVisitData = (if (preCheck != null)
            preCheck.diagnosisInLastSevenDays.size + preCheck.proceduresInGlobal.size
        else 0) > 0

        val complaintClass =
            if (hasPriorVisitData) PastVisitsActivity::class.java else ComplaintActivity::class.java
        // Intent(intent) copies every extra of this intent and changes only the target component.
        resultLauncher.launch(Intent(intent).setComponent(ComponentName(this, complaintClass)))
    }

    private fun onPrevClicked(view: View) {
        if (intent.getBooleanExtra("read_only", false)) {
            // read-only mode: go to the home screen
            Navigator.openHomeScreen(this, sessionDataSource)
        } else {
            // otherwise report OK to the caller and close
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
