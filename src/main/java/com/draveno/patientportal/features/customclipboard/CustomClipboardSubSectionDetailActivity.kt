/*
 * Edits the answers of a single clipboard sub-section through a ClipboardEditView presenter.
 * Launcher.buildIntent packs the title, sub-section, parent section, position and answer types
 * into extras. onCreate unpacks them, using empty defaults, and hands them to the presenter before
 * calling notifyDataChanged. The list adapter is created on the first refreshQuestions, and its
 * callbacks send each edit to the presenter. After a successful save, dismissing the alert returns
 * the presenter's selected section as a RESULT_OK result.
 */
package com.draveno.patientportal.features.customclipboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clipboard2.ClipboardEditView
import app.clipboard2.CustomClipboardQuestionsView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customclipboard.CustomClipboardSubSectionAdapter
import com.draveno.patientportal.core.enums.customclipboard.CustomClipboardSubSectionNameEnum
import com.draveno.patientportal.core.extensions.showSuccessAlert
import com.draveno.patientportal.core.extensions.showUnsavedChangesAlert
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.utils.ConfirmationDialogs
import listener.SuccessAlertListener

class CustomClipboardSubSectionDetailActivity : Hilt_CustomClipboardSubSectionDetailActivity(),
    CustomClipboardQuestionsView, CustomClipboardAdapterListener, SuccessAlertListener {

    lateinit var presenter: ClipboardEditView

    private lateinit var questionsList: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var questionsContainer: ConstraintLayout
    /**
     * Stays null until onCreateOptionsMenu runs, and until then disableSaveButton does nothing.
     */
    private var saveButton: MenuItem? = null

    /**
     * Stays null until the first refreshQuestions builds it with setupAdapter.
     */
    private var adapter: CustomClipboardSubSectionAdapter? = null


    private fun setupAdapter() {
        // The sub-section list is spread into the vararg constructor, and this activity is the
        // listener for both answer edits and container selections.
        adapter =
            CustomClipboardSubSectionAdapter(*presenter.getSubSectionList().toTypedArray(), listener = this)
        with(questionsList) {
            layoutManager = LinearLayoutManager(this@CustomClipboardSubSectionDetailActivity, RecyclerView.VERTICAL, false)
            adapter = this@CustomClipboardSubSectionDetailActivity.adapter
        }
    }

    override fun onSuccessAlertDismissed() {
        with(Bundle()) {
            // The result uses the same key as the incoming section extra, so the caller reads the
            // edited section under "customClipboardSectionData".
            putParcelable("customClipboardSectionData", presenter.getSelectedSection())
            val bundle = this
            with(Intent()) {
                putExtras(bundle)
                // setResult must come before finish, or the caller that started this through
                // launchForResult never gets the section.
                setResult(RESULT_OK, this)
                finish()
            }
        }
    }

    override fun onAnswerChanged(position: Int?, noteValue: String?) {
        // An edit where either value is null is dropped without telling the presenter.
        if (position != null && noteValue != null) {
            presenter.renameItem(position, noteValue)
        }
    }

    fun disableSaveButton() {
        saveButton?.isEnabled = false
    }

    override fun onContainerSelected(item: CustomClipboardUIContainer, position: Int?) {
        if (position != null) {
            presenter.updateItem(position, item)
        }
    }

    override fun refreshQuestions() {
        // The first call builds the adapter and then submits the list, and later calls only submit
        // a new list.
        if (adapter != null) {
            adapter?.submitNewList(presenter.getSectionList())
        } else {
            setupAdapter()
            adapter?.submitNewList(presenter.getSectionList())
        }
    }

    override fun onSaveSuccess() {
        // Passing this as the listener makes dismissing the alert call onSuccessAlertDismissed,
        // which returns the result and closes the screen.
        showSuccessAlert("Your changes were saved successfully", false, this)
    }

    override fun getContainerView(): View {
        return questionsContainer
    }

    override fun onBackPressed() {
        // While the presenter reports edit mode, back shows the unsaved-changes alert and does not
        // leave the screen.
        if (presenter.isEditMode()) {
            showUnsavedChangesAlert()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_clipboard_sub_section_detail)

        val extras = intent.extras
        // The empty defaults mean the presenter always gets non-null values, even when the
        // activity starts without extras.
        var answerList = arrayListOf<ClipboardQuestionValueType>()
        var subSectionTitle = ""
        var subSectionEntity = ClipboardSubSectionEntity("", "", arrayListOf())
        var sectionEntity = ClipboardSectionEntity("", "", null, arrayListOf())
        var position = 0
        if (extras != null) {
            // getInt returns 0 when the key is missing.
            position = extras.getInt("customClipboardSubSectionPosition")
            subSectionTitle = extras.getString("customClipboardSubSectionTitle", "")
            answerList = extras.getParcelableArrayList("customClipboardSubsectionCells") ?: arrayListOf()
            subSectionEntity =
                extras.getParcelable("customClipboardSubSectionQuestions") ?: ClipboardSubSectionEntity(
                    "",
                    "",
                    arrayListOf()
                )
            sectionEntity =
                extras.getParcelable("customClipboardSectionData") ?: ClipboardSectionEntity("", "", null, arrayListOf())
        }

        applyActionBar(subSectionTitle, true)

        questionsList =
            findViewById(R.id.questions_list)
        progressBar =
            findViewById(R.id.progress)
        questionsContainer =
            findViewById(R.id.detail_container)

        // The view is attached before any state is set, and notifyDataChanged runs only after
        // position, sub-section, section and answers are all in place.
        presenter.attachView(this)
        presenter.setPosition(position)
        presenter.setSelectedSubSection(subSectionEntity)
        presenter.setSelectedSection(sectionEntity)
        presenter.setSubSections(answerList)

        presenter.notifyDataChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        if (menu != null) {
            // When menu is null, saveButton stays null, and disabling it later does nothing.
            saveButton = menu.findItem(R.id.action_save)
        }
        return true
    }

    companion object Launcher {

        private fun buildIntent(
            context: Context,
            subSectionTitle: String,
            subSection: ClipboardSubSectionEntity,
            section: ClipboardSectionEntity,
            position: Int? = null,
            answerList: ArrayList<ClipboardQuestionValueType>? = null
        ): Intent {
            val intent = Intent(context, CustomClipboardSubSectionDetailActivity::class.java)

            with(Bundle()) {
                putString("customClipboardSubSectionTitle", subSectionTitle)
                putParcelable("customClipboardSubSectionQuestions", subSection)
                putParcelable("customClipboardSectionData", section)
                // With no explicit position, the index of subSection in the section's list is
                // used, found by equality: a sub-section third in the list gives 2, and one not in
                // the list gives -1.
                putInt("customClipboardSubSectionPosition", position ?: section.subSections.indexOf(subSection))

                val answers = arrayListOf<ClipboardQuestionValueType>()
                if (answerList == null) {
                    // With no answer list, the types are taken from the questions in first-seen
                    // order, duplicates removed and nulls skipped: the types [A, null, A, B]
                    // become [A, B].
                    subSection.questions.map { it.valueDefinition.type }.distinct().forEach {
                        if (it != null) {
                            answers.add(it)
                        }
                    }
                } else {
                    answers.addAll(answerList)
                }
                putParcelableArrayList("customClipboardSubsectionCells", answers)
                intent.putExtras(this)
            }
            return intent
        }

        fun launch(context: Context, subSectionTitle: String, subSection: ClipboardSubSectionEntity, section: ClipboardSectionEntity) {

            context.startActivity(
                buildIntent(
                    context,
                    CustomClipboardSubSectionNameEnum.getSubSectionDisplayTitle(subSection.subSection)
                        ?: subSectionTitle, subSection, section
                )
            )
        }

        fun launchForResult(
            activity: Activity,
            subSectionTitle: String,
            subSection: ClipboardSubSectionEntity,
            section: ClipboardSectionEntity,
            subSubSectionPosition: Int?,
            answerList: ArrayList<ClipboardQuestionValueType>?
        ) {
            // The caller's onActivityResult has to match request code 800 to receive the edited
            // section.
            activity.startActivityForResult(
                buildIntent(
                    activity,
                    subSectionTitle,
                    subSection,
                    section,
                    subSubSectionPosition,
                    answerList
                ), 800
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_save -> {
                // Save goes through the presenter's showDeleteDialog and then disables the menu
                // item; nothing in this class enables it again.
                presenter.showDeleteDialog()
                disableSaveButton()
            }
        }
        // Every item, handled or not, is reported as consumed.
        return true
    }

    override fun showNoneWarning() {
        ConfirmationDialogs.showNoneCheckedDialog(this, presenter)
    }

    override fun showError(message: String) {
        showErrorSnackbar(
            getContainerView(),
            message,
            0,
            R.color.modmed_red_200
        )
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showRetryAlert() {
        // Uses the default implementation from CustomClipboardQuestionsView.
        super<CustomClipboardQuestionsView>.showRetryAlert()
    }

    override fun stopLoading() {
        progressBar.visibility = View.GONE
    }
}
