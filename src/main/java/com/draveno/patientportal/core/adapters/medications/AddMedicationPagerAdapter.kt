package com.draveno.patientportal.core.adapters.medications

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draveno.patientportal.core.adapters.StepsWizardAdapter
import com.draveno.patientportal.core.fragments.BaseFragment

/**
 * Pager adapter to display "AddMedication" wizard (multi step process).
 */
class AddMedicationPagerAdapter(
        fragmentManager: FragmentManager
) : StepsWizardAdapter<BaseFragment>(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
