/*
 * Shows one clipboard section as a series of pages, one questions fragment for each item the
 * injected presenter reports. Launcher.start puts the section name and the medical-intake flag
 * into the intent. initViews attaches this view to the presenter, then refreshes it, sets the
 * section title and loads the section. The pager adapter holds the fragments' sub-sections, and
 * onFinalSubmit passes them back to the presenter.
 */
package com.draveno.patientportal.features.customclipboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.clipboard2.ClipboardBaseView
import app.clipboard2.ClipboardSectionView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customclipboard.CustomClipboardPageAdapter
import com.draveno.patientportal.core.extensions.showSuccessAlert
import com.draveno.patientportal.features.customclipboard.fragment.CustomClipboardQuestionsFragment
import javax.inject.Inject

class CustomClipboardActivity : Hilt_CustomClipboardActivity(),
    ClipboardBaseView {

    @Inject
    lateinit var presenter: ClipboardSectionView

    /**
     * Read lazily so the intent is there when it is first used; it falls back to false when the
     * extra is missing.
     */
    private val medicalIntakeAction: Boolean by lazy { intent.getBooleanExtra("isMedicalIntakeAction", false) }

    private fun isMedicalIntakeAction(): Boolean {
        return medicalIntakeAction
    }

    override fun updateNextLabel() {
        if (submitMode) {
            // In submit mode the button reads "done" for a medical-intake flow and "send"
            // otherwise; in every other mode it reads "next".
            nextButton.setText(if (isMedicalIntakeAction()) R.string.button_done else R.string.send)
        } else {
            nextButton.setText(R.string.next)
        }
    }

    override fun resetSteps() {
        enableNext()
    }

    override fun getTitleText(): String {
        // The title comes from getSectionName, called with the presenter's section count as its
        // argument.
        return presenter.getSectionName(presenter.getSectionCount())
    }

    override fun getStepController(): ClipboardSectionView = presenter

    override fun createPagerAdapter(): CustomClipboardPageAdapter {
        val adapter = CustomClipboardPageAdapter(supportFragmentManager)
        // itemCount is read only once, when the adapter is built, so items added later get no
        // page; i serves as both the fragment's argument and its slot.
        for (i in 0 until presenter.itemCount) {
            adapter.addFragment(CustomClipboardQuestionsFragment.newInstance(i), i)
        }
        return adapter
    }

    override fun getConfirmText(): String {
        return getString(R.string.yes)
    }

    override fun getCancelText(): String {
        return getString(R.string.no)
    }

    override fun getExitTitle(): String = ""

    override fun getExitMessage(): String {
        return getString(R.string.cancel_request_appointment_message)
    }

    override fun reset() {
        showSuccessAlert("Your changes were saved successfully")
    }

    companion object Launcher {
        /**
         * These keys must match the ones initViews and isMedicalIntakeAction read back.
         */
        fun start(context: Context, sectionName: String, isMedicalIntakeAction: Boolean) {
            with(Intent(context, CustomClipboardActivity::class.java)) {
                with(Bundle()) {
                    putString("customClipboardSectionName", sectionName)
                    putBoolean("isMedicalIntakeAction", isMedicalIntakeAction)
                    putExtras(this)
                }
                context.startActivity(this)
            }
        }
    }

    override fun initViews() {
        presenter.attachView(this)

        val extras = intent.extras
        var sectionName = ""
        extras?.let {
            sectionName = it.getString("customClipboardSectionName") ?: ""
        }

        // The section name is set between refresh() and loadSection(). Missing extras or a missing
        // key pass an empty name on.
        presenter.refresh()
        presenter.setSectionTitle(sectionName)
        presenter.loadSection()
    }

    override fun onViewsCreated() {
        super<Hilt_CustomClipboardActivity>.onViewsCreated()
        resetSteps()
        refreshTitle()
    }

    override fun onFinalSubmit() {
        // The cast only works while pagerAdapter is the CustomClipboardPageAdapter built by
        // createPagerAdapter.
        presenter.setSections((pagerAdapter as CustomClipboardPageAdapter).presentersSubSections)
    }

    override fun showRetryAlert() {
    }
}
