/*
 * Shows the intake landing screen and, on the review button, opens the summary screen with the
 * loaded sections. Both Intent extras are read lazily, so a missing extra throws only on its first
 * use. The first tap builds the ViewModel and observes its sections. A success opens
 * MedicalIntakeSummaryActivity and finishes this screen; other results are ignored.
 */
package com.draveno.patientportal.features.medicalIntake.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.MedicalIntakeLandingPageBinding
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeLandingViewModel
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import javax.inject.Inject

class MedicalIntakeLandingPageActivity : HiltMedicalIntakeLandingPageActivity() {

    private lateinit var binding: MedicalIntakeLandingPageBinding

    @Inject
    lateinit var factory: MedicalIntakeLandingViewModel.LandingViewModelFactory

    /**
     * Throws when the launching Intent has no list under SECTIONS; start always puts one.
     */
    private val onlineCheckInSections: ArrayList<OnlineCheckInMedicalIntakeSectionsDTO> by lazy {
        intent.getParcelableArrayListExtra(SECTIONS) ?: throw IllegalArgumentException("Sections are mandatory")
    }

    /**
     * Whether the key is present decides if this throws; when it is, getIntExtra's stored value is
     * used.
     */
    private val onlineCheckInTaskId: Int by lazy {
        intent.extras?.takeIf { it.containsKey(ONLINE_CHECK_IN_TASK_ID) }
            ?.let { intent.getIntExtra(ONLINE_CHECK_IN_TASK_ID, -1) }
            ?: throw IllegalArgumentException("An online check in task id is mandatory for Summary page")
    }

    /**
     * Built on first access, on the first tap, so a missing SECTIONS extra fails there rather than
     * in onCreate.
     */
    private val viewModel: MedicalIntakeLandingViewModel by viewModels {
        MedicalIntakeLandingViewModel.provideFactory(
            factory,
            onlineCheckInSections
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MedicalIntakeLandingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.reviewMedicalInfoButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun observeViewModel() {
        // Clearing earlier observers first keeps repeated taps from stacking observers that would
        // each open the summary.
        viewModel.sections.removeObservers(this)
        viewModel.sections.observe(this) { openSummaryIfLoaded(it) }
    }

    private fun openSummaryIfLoaded(it: Resource<List<MedicalIntakeSections>>) {
        // Any non-success value leaves the screen open until a later emission succeeds.
        if (it.isSuccess) {
            MedicalIntakeSummaryActivity.start(this, it.data!!, onlineCheckInTaskId)
            finish()
        }
    }

    private fun onContinueClicked(view: View) {
        observeViewModel()
    }

    companion object {
        private const val SECTIONS = "SECTIONS"
        private const val ONLINE_CHECK_IN_TASK_ID = "ONLINE_CHECK_IN_TASK_ID"

        /**
         * Callers must pass the task id, because onlineCheckInTaskId throws when that extra is
         * missing.
         */
        fun start(
            source: Context,
            sections: ArrayList<OnlineCheckInMedicalIntakeSectionsDTO>,
            taskId: Int,
        ) {
            val intent = Intent(source, MedicalIntakeLandingPageActivity::class.java).apply {
                putParcelableArrayListExtra(SECTIONS, sections)
                putExtra(ONLINE_CHECK_IN_TASK_ID, taskId)
            }
            source.startActivity(intent)
        }
    }
}
