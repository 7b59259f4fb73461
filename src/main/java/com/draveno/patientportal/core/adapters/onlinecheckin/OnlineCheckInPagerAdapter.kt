package com.draveno.patientportal.core.adapters.onlinecheckin

import androidx.fragment.app.FragmentManager
import com.draveno.patientportal.core.adapters.StepsWizardAdapter
import com.draveno.patientportal.core.fragments.BaseFragment

/**
 * Pager adapter to display "Online Check In" wizard (multi step process).
 */
class OnlineCheckInPagerAdapter(
        fragmentManager: FragmentManager, behavior: Int
) : StepsWizardAdapter<BaseFragment>(fragmentManager, behavior)
