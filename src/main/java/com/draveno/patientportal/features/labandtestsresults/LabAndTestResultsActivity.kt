/*
 * Hosts lab and test results, setting the layout and toolbar title and returning the layout's
 * container from the getContainerView override.
 */
package com.draveno.patientportal.features.labandtestsresults

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draveno.patientportal.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * An activity hosting the patient's lab and test results.
 */
@AndroidEntryPoint
class LabAndTestResultsActivity : LabAndTestResultsActivityBase() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var container: ConstraintLayout

    override fun getContainerView(): View {
        return container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lab_and_test_results)
        setToolbarTitleRes(R.string.tests_and_results, true)
        container = findViewById(R.id.container)
    }
}
