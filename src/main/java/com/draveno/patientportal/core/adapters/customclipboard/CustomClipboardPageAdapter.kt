/*
 * A step pager adapter whose steps are CustomClipboardQuestionsFragment instances.
 */
package com.draveno.patientportal.core.adapters.customclipboard

import androidx.fragment.app.FragmentManager
import app.clipboard2.ClipboardEditView
import com.draveno.patientportal.core.adapters.StepsWizardAdapter
import com.draveno.patientportal.features.customclipboard.fragment.CustomClipboardQuestionsFragment

class CustomClipboardPageAdapter(fragmentManager: FragmentManager):  StepsWizardAdapter<CustomClipboardQuestionsFragment>(fragmentManager, 1) {

    /**
     * Rebuilt on every read from the current step fragments, in step order.
     */
    val presentersSubSections: List<ClipboardEditView>
        get() = stepsFragment.map { it.presenter }
}
