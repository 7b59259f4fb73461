/*
 * Shows one summary card for each medical intake section passed in the launching intent, and lets
 * the patient open a section or subsection editor or finish the intake. The view model is built
 * lazily from the intent's section list, the task id and two default string pairs, and its state
 * LiveData drives a loading, success or error layout. On success the cards are rebuilt from a
 * section-to-summary map, and whether every card hides its update button sets the action button's
 * label and the allSectionsComplete flag. That flag then decides whether the action button
 * completes the intake or asks the patient to save and leave. Any navigation to an editor first
 * calls setCurrentSection, and onResume asks the view model to reload the current section when the
 * patient comes back.
 */
package com.draveno.patientportal.features.medicalIntake.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.binding.MedicalIntakeSummaryBinding2 as MedicalIntakeSummaryBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity
import com.draveno.patientportal.features.allergies.AllergiesActivity
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintLandingPageActivity
import com.draveno.patientportal.features.customclipboard.CustomClipboardActivity
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionDetailActivity
import com.draveno.patientportal.features.customclipboard.CustomClipboardSubSectionMenuActivity
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections.*
import com.draveno.patientportal.features.medicalIntake.ui.MedicalIntakeSummaryWidget
import com.draveno.patientportal.features.medicalIntake.viewmodels.MedicalIntakeViewModel
import com.draveno.patientportal.features.medications.medicationlist.MedicationsActivity
import com.draveno.patientportal.features.obgyn.ui.PastPregnanciesListActivity
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInCompletionPageActivity
import javax.inject.Inject

/**
 * List of section with their summary for a Medical Intake visit.
 */
class MedicalIntakeSummaryActivity : HiltMedicalIntakeSummaryActivity() {

    private lateinit var binding: MedicalIntakeSummaryBinding

    /**
     * Read lazily, on first use by the view model factory during onCreate; a missing extra throws
     * there instead of leaving an empty page.
     */
    private val sections: List<MedicalIntakeSections> by lazy {
        intent.getParcelableArrayListExtra(SECTIONS) ?: throw IllegalArgumentException("A list of sections is mandatory for Summary page")
    }

    private val onlineCheckInTaskId : Int by lazy {
        // The key's presence is checked first, so a missing id fails fast instead of quietly
        // becoming the -1 fallback of getIntExtra.
        if(intent.extras?.containsKey(ONLINE_CHECK_IN_TASK_ID) != true) throw IllegalArgumentException("An online checking task id is mandatory for Summary page")
        intent.getIntExtra(ONLINE_CHECK_IN_TASK_ID, -1)
    }

    /**
     * Only the medications and allergy sections get default string pairs; every other section has
     * no entry in this map when it goes to the view model factory.
     */
    private val mapOfSectionDefaultValues: Map<MedicalIntakeSections, Pair<String, String>> by lazy {
        mapOf(
            MEDICATIONS_HISTORY to Pair(getString(R.string.empty_medications_list), getString(R.string.other)),
            ALLERGY_HISTORY to Pair(getString(R.string.empty_allergies_list), getString(R.string.other))
        )
    }

    /**
     * Rewritten on every successful load and read only by onDoneClicked, so it always reflects the
     * cards currently shown.
     */
    private var allSectionsComplete = false

    @Inject
    lateinit var factory: MedicalIntakeViewModel.ViewModelCreator

    /**
     * The factory is built on first access, at the state observer in onCreate after
     * super.onCreate, so the injected factory and both lazy intent values must be available by
     * then.
     */
    private val viewModel: MedicalIntakeViewModel by viewModels {
        MedicalIntakeViewModel.provideFactory(factory, sections, mapOfSectionDefaultValues, onlineCheckInTaskId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MedicalIntakeSummaryBinding.inflate(layoutInflater)
        setContentView(binding.mainLayout)
        setTitle(R.string.patient_summary)

        viewModel.state.observe(this) { resource ->
            when {
                resource.isLoading -> {
                    hideErrorState()
                    binding.loadingContainer.visibility = View.VISIBLE
                }
                resource.isSuccess -> {
                    // The cast is unchecked; the widgets are rebuilt from scratch on each success,
                    // so repeated emissions replace the cards instead of adding to them.
                    val widgetList = addSummaryWidgets(resource.data as Map<MedicalIntakeSections, HistorySummary?>)
                    binding.loadingContainer.visibility = View.GONE
                    hideErrorState()

                    // all() is true for an empty list, so if every section is filtered out the
                    // button still reads Done and completing is allowed.
                    if(widgetList.all { it.isUpdateButtonHidden() }) {
                        binding.summaryActionButton.text = getString(R.string.button_done)
                        allSectionsComplete = true
                    } else {
                        binding.summaryActionButton.text = getString(R.string.save_progress)
                        allSectionsComplete = false
                    }
                }
                resource.isError -> {
                    // Passing true makes the retry button reload all sections rather than retry
                    // completion.
                    showErrorState(true)
                    binding.loadingContainer.visibility = View.GONE
                }
            }
        }

        binding.errorLayout.tryAgainLaterButton.setOnClickListener { onBackClicked() }
        binding.summaryActionButton.setOnClickListener { onDoneClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and again whenever the patient returns from an editor opened by
        // openSection or openSubSection, both of which call setCurrentSection first.
        viewModel.loadCurrentSection()
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onDoneClicked() {
        if(allSectionsComplete) completeMedicalIntake()
        else showIncompleteDialog()
    }

    /**
     * Each call observes a newly returned LiveData; the retry path calls this again, so completion
     * is requested anew on every retry.
     */
    private fun completeMedicalIntake() {
        viewModel.completeMedicalIntake().observe(this) { resource ->
            when {
                resource.isLoading -> {
                    hideErrorState()
                    binding.loadingContainer.visibility = View.VISIBLE
                }
                resource.isSuccess -> {
                    when(resource.data) {
                        MedicalIntakeViewModel.DoneResult.DONE -> OnlineCheckInCompletionPageActivity.start(this, viewModel.notifyArriveTask)
                        // The double-bang throws if the view model reports CHIEF_COMPLAINT without
                        // a task.
                        MedicalIntakeViewModel.DoneResult.CHIEF_COMPLAINT -> ChiefComplaintLandingPageActivity.launch(this, viewModel.chiefComplaintTask!!)
                        else -> {}
                    }

                    // Runs for any successful result, including one that starts no other page, so
                    // the summary always closes after completion succeeds.
                    finish()
                }
                resource.isError -> {
                    // False routes the retry button back to completeMedicalIntake instead of
                    // reloading the sections.
                    showErrorState(false)
                    binding.loadingContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun showIncompleteDialog() {
        // Shown only when some card still offers an update; the negative button has no listener,
        // so it just dismisses the dialog and leaves the patient on the summary.
        AlertDialog.Builder(this)
            .setTitle(R.string.intake_incomplete)
            .setMessage(R.string.msg_intake_incomplete)
            .setPositiveButton(R.string.save) { _, _ -> onIncompleteSaveClicked() }
            .setNegativeButton(R.string.go_back, null)
            .show()
    }

    /**
     * Saving here only closes the page; no extra call is made to the view model.
     */
    private fun onIncompleteSaveClicked() {
        finish()
    }


    /**
     * The refresh listener is replaced on each call, so the retry target always matches the last
     * error shown.
     */
    private fun showErrorState(onRefreshLoadAllData: Boolean){
        binding.errorContainer.visibility = View.VISIBLE
        binding.errorLayout.refreshButton.setOnClickListener {
            onRetryClicked(onRefreshLoadAllData)
        }
    }

    private fun hideErrorState() {
        binding.errorContainer.visibility = View.GONE
    }

    private fun onRetryClicked(loadAllData: Boolean) {
        if(loadAllData) {
            viewModel.loadAllSections()
        } else {
            completeMedicalIntake()
        }
    }

    /**
     * The container is emptied first so repeated success states never stack duplicate cards; cards
     * follow the order of sections, not the order of the data map.
     */
    private fun addSummaryWidgets(data: Map<MedicalIntakeSections, HistorySummary?>): List<MedicalIntakeSummaryWidget> {
        binding.cardContainer.removeAllViews()
        val widgetList = mutableListOf<MedicalIntakeSummaryWidget>()

        // Matches on value, so any section whose value equals FAMILY_HISTORY's is never shown as a
        // card.
        val filteredSection = sections.filterNot { it.value == FAMILY_HISTORY.value }
        filteredSection.forEach { section ->
            val sectionData = data[section]
            val widget = MedicalIntakeSummaryWidget(this)
            widget.label = section.label
            widget.icon = section.icon
            widget.manageSectionClickListener = View.OnClickListener { onManageSectionClicked(section, it) }

            var subsectionData = false

            sectionData?.let {
                widget.setLastUpdated(it.lastUpdate)

                val map = it.entries
                val mapOfOBWithLists = it.entryWithList
                val list = it.list

                // Only one data shape is used per card, in priority order entries, then
                // entryWithList, then list; a summary with both entries and a list shows only the
                // entries.
                when {
                    map != null -> {
                        widget.subSectionItemListener = View.OnClickListener { view -> onSubSectionClicked(section, view) }
                        widget.setMap(map, section.buttonLabel, section.updateLabel)
                        subsectionData = true
                    }
                    mapOfOBWithLists != null -> {
                        widget.subSectionItemListener = View.OnClickListener { view -> onOBSubSectionClicked(section, view) }
                        widget.setOBMapWithList(mapOfOBWithLists)
                        subsectionData = true
                    }
                    list != null -> {
                        widget.setList(list, section.buttonLabel, section.updateLabel)
                        subsectionData = true
                    }
                }
            }

            // Covers a null summary or a summary with none of the three shapes, e.g. a section
            // missing from data still gets an empty card with the generic update label.
            if (!subsectionData) {
                widget.setList(listOf(), updateLabel = R.string.section_update_string)
            }

            binding.cardContainer.addView(widget)
            widgetList.add(widget)
        }

        return widgetList
    }

    /**
     * Opens the detail page of a subsection of the given section.
     */
    private fun openSubSection(section: MedicalIntakeSections, subSectionTitle: String?) {
        // Walks summaries by section, then the section entity whose section equals section.value,
        // then the subsection whose label equals the tapped title; if any step finds nothing, the
        // tap does nothing.
        val clipboardEntities = viewModel.getCurrentClipboardSummaries()
        val clipboardClientEntity = clipboardEntities[section]
        val clipboardSectionEntity = clipboardClientEntity?.sections?.firstOrNull { it.section == section.value }
        val clipboardSubSectionEntity = clipboardSectionEntity?.subSections?.firstOrNull { it.label == subSectionTitle }

        if(subSectionTitle != null && clipboardSectionEntity != null && clipboardSubSectionEntity != null) {
            viewModel.setCurrentSection(section)
            // Compared with the localized string, so the past pregnancies list opens only when the
            // label matches the text of the current locale.
            if(subSectionTitle == resources.getString(R.string.past_pregnancies)) {
                startActivity(Intent(this, PastPregnanciesListActivity::class.java))
            } else {
                val subSectionEntity: ClipboardSubSectionEntity = clipboardSubSectionEntity
                val sectionEntity: ClipboardSectionEntity = clipboardSectionEntity
                CustomClipboardSubSectionDetailActivity.launch(
                    this,
                    subSectionTitle,
                    subSectionEntity,
                    sectionEntity
                )
            }
        }
    }

    private fun onManageSectionClicked(section: MedicalIntakeSections, view: View) {
        openSection(section)
    }

    private fun onSubSectionClicked(section: MedicalIntakeSections, view: View) {
        // The widget is expected to tag each subsection row with its label; a null tag leads to no
        // navigation in openSubSection.
        openSubSection(section, view.tag as String?)
    }

    private fun onOBSubSectionClicked(section: MedicalIntakeSections, view: View) {
        // Behaves like onSubSectionClicked; only the widget that sets the listener differs.
        openSubSection(section, view.tag as String?)
    }

    private fun openSection(section: MedicalIntakeSections) {
        // Set before any navigation so onResume reloads this section after the editor closes, even
        // for sections that fall into the empty else branch.
        viewModel.setCurrentSection(section)

        when (section) {
                    MEDICATIONS_HISTORY -> {
                        startActivity(Intent(this, MedicationsActivity::class.java))
                    }
                    ALLERGY_HISTORY -> {
                        startActivity(Intent(this, AllergiesActivity::class.java))
                    }
                    //sections edited in the custom clipboard
                    SOCIAL_HISTORY,
                    PAST_MEDICAL_HISTORY,
                    SKIN_DISEASE_HISTORY,
                    PLASTICS,
                    ENT,
                    PODIATRY,
                    OCULAR_HISTORY_OPTOMETRY,
                    OCULAR_HISTORY_OPHTHALMOLOGY,
                    ORTHOPEDICS,
                    GYN_HISTORY -> {
                        // The section value is passed as a string together with true, for each of
                        // the sections edited in the custom clipboard.
                        CustomClipboardActivity.start(this, section.value, true)
                    }
                    OB_HISTORY -> {
                        // OB history opens the subsection menu instead of the clipboard, with the
                        // section name and translated title passed as plain bundle extras.
                        val intent = Intent(this, CustomClipboardSubSectionMenuActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("customClipboardSectionName", "OB_HISTORY")
                        bundle.putString("customClipboardSectionTitle", getString(R.string.ob_history))
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }

    companion object {
        private const val SECTIONS = "SECTIONS"
        private const val ONLINE_CHECK_IN_TASK_ID = "ONLINE_CHECK_IN_TASK_ID"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra needs that
         * type; both extras must be set or the lazy reads throw in onCreate.
         */
        fun start(context: Context, sections: List<MedicalIntakeSections>, onlineCheckInTaskId: Int) {
            val intent = Intent(context, MedicalIntakeSummaryActivity::class.java)
            intent.putParcelableArrayListExtra(SECTIONS, ArrayList(sections))
            intent.putExtra(ONLINE_CHECK_IN_TASK_ID, onlineCheckInTaskId)
            context.startActivity(intent)
        }
    }
}
