/*
 * Shows a titled screen that hosts a PDFViewerFragment. The title and an optional subtitle come
 * from the launch extras, falling back to patient education strings.
 */
package com.draveno.patientportal.core.pdf

import android.os.Bundle
import android.text.TextUtils

import com.draveno.patientportal.R
import com.draveno.patientportal.core.pdf.fragments.PDFViewerFragment

/**
 * An activity that displays a patient education.
 */
class PDFViewerActivity : PdfViewerActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)

        // A missing or empty title extra falls back to the default title string.
        var titleText: String? = intent.getStringExtra(TITLE_TEXT)
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.activity_title_patient_education)
        }

        var subtitleText: String? = null
        // The subtitle is on unless the sub_title extra is explicitly false; when it is off, null
        // is passed instead of any text.
        val enableSubTitle = intent.getBooleanExtra(SUB_TITLE, true)
        if (enableSubTitle) {
            subtitleText = intent.getStringExtra(SUBTITLE_TEXT)
            if (TextUtils.isEmpty(subtitleText)) {
                subtitleText = getString(R.string.caption_patient_education)
            }
        }

        setTitleAndSubtitle(titleText, subtitleText, true)

        val fragment = PDFViewerFragment()
        // replace is used, so when the activity is recreated a fresh fragment takes the
        // container's place instead of a second one being added.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_pdf_viewer, fragment).commit()
    }

    companion object {
        private const val TITLE_TEXT = "title_text"
        private const val SUB_TITLE = "sub_title"
        private const val SUBTITLE_TEXT = "sub_title_text"
    }
}
