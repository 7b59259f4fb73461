/*
 * Shows a handout whose URL and title arrive in the launch extras, passes the URL to the
 * presenter, and attaches itself as the presenter's document view.
 */
package com.draveno.patientportal.features.labandtestsresults

import dagger.hilt.android.AndroidEntryPoint
import app.education.DocumentContract
import app.education.DocumentViewContract
import app.education.MediaStateWriter

/**
 * An activity that displays the handout whose URL is passed in its launch extras.
 */
@AndroidEntryPoint
class DisplayHandoutActivity : DisplayHandoutActivityBase(), DocumentViewContract {

    override val screenTitle: String
        get() = title.toString()

    override fun injectDependencies() {
        (presenter as DocumentContract).attachView(this)
    }

    override fun initListeners() {
        val extras = intent.extras
        if (extras != null) {
            // Missing keys fall back to empty strings; with no extras at all, nothing is set or
            // loaded.
            val url = extras.getString("handoutUrlForPatientResult", "")
            title = extras.getString("TITLE", "")
            (presenter as MediaStateWriter).showMessage(url)
        }
    }

    override fun onResume() {
        super.onResume()
        (presenter as DocumentContract).attachView(this)
    }
}
