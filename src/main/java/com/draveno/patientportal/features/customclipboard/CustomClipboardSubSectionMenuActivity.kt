/*
 * Lists the sub-sections of one clipboard section and opens the right editing screen when a row is
 * tapped. onCreate binds the views, builds the list, attaches the injected presenter and asks it
 * to load the section named in the intent extras. The presenter then drives the screen through the
 * overridden view callbacks for loading, errors and data. The adapter listener and the presenter's
 * view are set in onResume and cleared in onPause, so taps are handled only while the screen is
 * resumed. A section returned from the detail screen comes back through onActivityResult and is
 * passed to the presenter.
 */
package com.draveno.patientportal.features.customclipboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clipboard2.ClipboardBaseView
import app.clipboard2.ClipboardSectionView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customclipboard.CustomClipboardSubSectionListAdapter
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardSubSectionListListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.features.obgyn.ui.PastPregnanciesListActivity
import javax.inject.Inject

class CustomClipboardSubSectionMenuActivity : Hilt_CustomClipboardSubSectionMenuActivity(), CustomClipboardSubSectionListListener, ClipboardBaseView {

    private lateinit var subSectionsList: RecyclerView
    private lateinit var container: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: CustomClipboardSubSectionListAdapter
    /**
     * Set in onCreate from the intent extras, falling back to an empty string when missing;
     * onSubSectionSelected reads it, which is safe because taps only arrive after onResume adds
     * the listener.
     */
    private lateinit var sectionName: String
    // Closes this screen once the past pregnancies flow reports success
    private val resultLauncher3: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
    @Inject
    lateinit var presenter: ClipboardSectionView

    private fun setUpRecyclerView() {
        // Fills the adapter with whatever sections the presenter holds right now; onViewsCreated
        // pushes a fresh list once the presenter has loaded.
        adapter = CustomClipboardSubSectionListAdapter()
        adapter.setData(presenter.getSections())
        subSectionsList.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        subSectionsList.layoutManager = layoutManager
        subSectionsList.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
    }

    private fun bindViews() {
        container = findViewById(R.id.sub_section_container)
        subSectionsList = findViewById(R.id.sub_sections_list)
        progressBar = findViewById(R.id.progress)
    }

    override fun reset() {
    }

    override fun onSubSectionSelected(position: Int) {
        val subSection = presenter.getSubSectionAt(position)

        // Only the past pregnancies sub-section of the OB history section gets its own screen, for
        // example sectionName "OB_HISTORY" with sub-section "PAST_PREGNANCIES"; any other pair,
        // including any pair when the section name fell back to an empty string, goes to the
        // generic detail screen.
        if (sectionName == "OB_HISTORY" && subSection.subSection == "PAST_PREGNANCIES") {
            resultLauncher3.launch(Intent(this@CustomClipboardSubSectionMenuActivity,
                PastPregnanciesListActivity::class.java))
        }
        else {
            // Copies the presenter's entries for this row into a new ArrayList, which is what
            // launchForResult receives along with the section, sub-section and row position.
            val valueEntities = ArrayList<ClipboardQuestionValueType>()
            for (valueEntity in presenter.getEntriesAt(position)) {
                valueEntities.add(valueEntity)
            }
            CustomClipboardSubSectionDetailActivity.launchForResult(
                this,
                presenter.getSectionName(position),
                presenter.getSubSectionAt(position),
                presenter.getSelectedSection(),
                position,
                valueEntities
            )
        }
    }

    override fun getContainerView(): View {
        return container
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored, as are results for any request code other than 800 and
        // any result code other than RESULT_OK.
        if (requestCode == 800 && data != null) {
            when(resultCode) {
                RESULT_OK -> {
                    // onPause detached the presenter and onActivityResult runs before onResume, so
                    // the view is attached again here before the presenter handles the returned
                    // section.
                    presenter.attachView(this)
                    val customClipboardData = data.extras?.getParcelable<ClipboardSectionEntity>("customClipboardSectionData")
                    if (customClipboardData != null) {
                        presenter.addSection(customClipboardData)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_clipboard_sub_section_menu)
        // Views must be bound before setUpRecyclerView, because it writes to subSectionsList.
        bindViews()
        setUpRecyclerView()
        // The presenter gets its view before refresh, setSectionTitle and loadSection run, so any
        // callbacks from loading reach this activity.
        presenter.attachView(this)
        sectionName = intent.extras?.getString("customClipboardSectionName") ?: ""
        presenter.refresh()
        presenter.setSectionTitle(sectionName)
        presenter.loadSection()
        applyActionBar(intent.extras?.getString("customClipboardSectionTitle") ?: "", true)
    }

    override fun onPause() {
        // The listener is removed before the presenter is detached, so a late tap cannot reach a
        // presenter that has no view.
        adapter.removeListener()
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.addListener(this)
    }

    override fun showError(message: String) {
        showErrorSnackbar(getContainerView(), message, 0, R.color.modmed_red_200)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progressBar.visibility = View.GONE
    }

    override fun onViewsCreated() {
        adapter.setData(presenter.getSections())
    }
}
